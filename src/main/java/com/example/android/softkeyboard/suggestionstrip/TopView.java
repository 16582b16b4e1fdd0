/*
 * Runs the keyboard's top strip, switching among three layouts: a row of shortcut icons, a row of
 * word suggestions, and a quick-paste row. The constructor reads theme attributes into resource-id
 * and colour fields. onFinishInflate then binds the child views, applies those resources and wires
 * every click back to a TopViewListener. Callers move the strip between layouts through
 * setTopViewState, setShowSuggestions, showSyreLor and setShowShortcutIcons. Voice visibility is
 * recomputed by updateVoiceInputVisibility, which asks for language details if no check has
 * finished yet. When the typing-shortcuts flag is on, text-sticker state is handed to a
 * TypingShortcutsView instead of the local fields.
 */
package com.example.android.softkeyboard.suggestionstrip;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.speech.RecognizerIntent;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import b.l.b.a_2;
import b.l.b.d_2;

import com.airbnb.lottie.LottieAnimationView;
import com.android.inputmethod.keyboard.KeyboardId;
import com.android.inputmethod.keyboard.KeyboardUtils;
import com.android.inputmethod.latin.SuggestedWords.SuggestedWordInfo;
import com.android.inputmethod.latin.settings.Settings;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.clusterdev.hindikeyboard.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.example.android.softkeyboard.Helpers.CharClassifier;
import com.example.android.softkeyboard.Helpers.EventLogger;
import com.example.android.softkeyboard.Helpers.PromotedAppRequest;
import com.example.android.softkeyboard.Helpers.VolleySingleton;
import com.example.android.softkeyboard.KeyboardStyleables;
import com.example.android.softkeyboard.promotedapps.PromotedAppCallback;
import com.example.android.softkeyboard.promotedapps.PromotedAppInfo;
import com.example.android.softkeyboard.promotedapps.PromotedAppManager;
import com.example.android.softkeyboard.voice.LanguageDetailsReceiver;
import com.example.android.softkeyboard.suggestionstrip.normal.LanguageTogglePromptView;
import com.example.android.softkeyboard.suggestionstrip.typing.CandidateView;
import com.example.android.softkeyboard.suggestionstrip.typing.TypingShortcutsListener;
import com.example.android.softkeyboard.suggestionstrip.typing.TypingShortcutsView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Arrays;
import java.util.List;

/**
 * Suggestion strip that displays a row of quick actions when not typing
 * and, when the user starts typing, it displays a list of word suggestions.
 * There is one listener:
 * {@link TopViewListener}
 */
public class TopView extends LinearLayout implements LanguageDetailsReceiver.VoiceInputCallback, TypingShortcutsListener {
    /**
     * Kept from the constructor so onFinishInflate can choose the light or dark close icon for the
     * quick-paste row.
     */
    private Context appContext;
    /**
     * Read from index 26 of the Keyboard_Key styleable, with transparent as the default, and
     * applied to the quick-paste text each time showSyreLor runs.
     */
    private final int syreLorTextColor;
    private ConstraintLayout shortcutMenu;
    private LinearLayout candidateAndMenuContainer;
    private LinearLayout normalStateContainer;
    private LinearLayout typingStateContainer;
    private ImageView micIcon;
    private ImageView noVoiceIcon;
    private ImageView textStickerIcon;
    private ImageView stickerIcon;
    private ImageView stickerHighlightIcon;
    private ImageView micHighlightedIcon;


    private TopViewListener listener;
    private CandidateView candidateView;
    private LanguageTogglePromptView languageTogglePrompt;
    private LinearLayout stickerContainer;
    private LinearLayout micContainer;
    private LinearLayout noVoiceContainer;
    private LinearLayout settingsContainer;
    private LinearLayout voiceContainer;
    private LinearLayout.LayoutParams candidateLayoutParams;
    private LottieAnimationView stickerMakerAnimation;
    private LottieAnimationView promotedApp;
    private KeyboardId currentKeyboard;

    private int textStickerTint;
    private int animationRes;
    private int clipboardIconRes;
    private int syreLorIconRes;
    private int micHighlightRes;
    private int micIconRes;
    private int noVoiceIconRes;
    private int settingsIconRes;
    private int stickerIconRes;
    private int stickerHighlightRes;
    private int textStickerIconRes;
    /**
     * -1 means no separator colour came from the theme; the constructor then copies
     * candidateBackgroundColor into it.
     */
    private int separatorColor = -1;

    /**
     * Used only while useTypingShortcuts is false; otherwise the TypingShortcutsView holds this
     * state.
     */
    private boolean textStickerPreviewShown;
    /**
     * Like textStickerPreviewShown, read and written only when typing shortcuts are off. It starts
     * false, so the text sticker icon stays hidden until a caller allows it.
     */
    private boolean textStickerAllowed = false;
    /**
     * Platform short animation duration, used for the scale-in of the shortcut icons in
     * animateShortcutMenu.
     */
    private final int shortAnimTime;
    private TextView syreLorText;
    private LinearLayout syreLorClipboard;
    private View syreLorContainer;
    /**
     * Public switch that decides whether the sticker maker Lottie view plays or is hidden.
     */
    public boolean useLottieAnimation = false;
    /**
     * False until refreshTypingShortcutsFlag reads the remote config value. Every text sticker
     * getter and setter branches on it.
     */
    private boolean useTypingShortcuts = false;
    /**
     * Kept so stopBounceAnimations can stop the infinite bounce that startShortcutBounce or
     * startMicBounce began.
     */
    private YoYo.YoYoString shortcutBounceAnimation;
    private YoYo.YoYoString micBounceAnimation;

    private int candidateBackgroundColor;

    private int textStickerBackgroundRes;
    private TypingShortcutsView typingShortcutsView;
    private View textStickerIconContainer;
    private View textStickerNewDot;

    /**
     * NORMAL shows the shortcut menu, TYPING shows the candidate view, and QUICK_PASTE shows the
     * quick-paste row in the typing container with candidates hidden.
     */
    public enum TopViewState {
        NORMAL, TYPING, QUICK_PASTE,
    }
    /**
     * Only reads styled attributes into fields. No child view exists yet, so all view setup waits
     * for onFinishInflate.
     */
    public TopView(Context context, AttributeSet attrs) {
        super(context, attrs);

        appContext = context;

        shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // The first lookup uses the keyboard view default style, so the quick-paste text colour
        // can come from the theme even when the XML tag sets nothing.
        TypedArray appearance = context.obtainStyledAttributes(attrs, KeyboardStyleables.Keyboard_Key,
                R.attr.keyboardViewStyle, R.style.KeyboardView);
        syreLorTextColor = appearance.getColor(26, Color.TRANSPARENT);
        appearance.recycle();

        appearance = context.obtainStyledAttributes(attrs, KeyboardStyleables.TopView);
        // getIndexCount covers only attributes actually set. Any field whose index is absent keeps
        // its default of 0 (no resource, transparent colour), and indices not listed in the switch
        // are ignored.
        final int count = appearance.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = appearance.getIndex(i);
            switch (attr) {
                case 0:
                    clipboardIconRes = appearance.getResourceId(attr, 0);
                    break;
                case 3:
                    micHighlightRes = appearance.getResourceId(attr, 0);
                    break;
                case 4:
                    micIconRes = appearance.getResourceId(attr, 0);
                    break;
                case 6:
                    noVoiceIconRes = appearance.getResourceId(attr, 0);
                    break;
                case 12:
                    textStickerIconRes = appearance.getResourceId(attr, 0);
                    break;
                case 11:
                    stickerIconRes = appearance.getResourceId(attr, 0);
                    break;
                case 10:
                    stickerHighlightRes = appearance.getResourceId(attr, 0);
                    break;
                case 9:
                    settingsIconRes = appearance.getResourceId(attr, 0);
                    break;
                case 14:
                    candidateBackgroundColor = appearance.getColor(attr, 0);
                    break;
                case 2:
                    animationRes = appearance.getResourceId(attr, 0);
                    break;
                case 15:
                    separatorColor = appearance.getColor(attr, 0);
                    break;
                case 8:
                    syreLorIconRes = appearance.getResourceId(attr, 0);
                    break;
                case 5:
                    textStickerBackgroundRes = appearance.getResourceId(attr, 0);
                    break;
            }
        }
        // Each TypedArray is recycled before the next one is obtained, because it is a pooled
        // object that must not be used after recycle.
        appearance.recycle();

        final TypedArray additionalAppearance = context.obtainStyledAttributes(attrs,
                KeyboardStyleables.Key);
        final int additionalAppearanceAttrCount = additionalAppearance.getIndexCount();
        for (int i = 0; i < additionalAppearanceAttrCount; i++) {
            final int attr = additionalAppearance.getIndex(i);
            switch (attr) {
                case 7:
                    textStickerTint = additionalAppearance.getColor(attr, 0);
                    break;
            }
        }
        additionalAppearance.recycle();

        // If the theme gave no separator colour, the separator blends with the candidate
        // background set in onFinishInflate.
        if (separatorColor == -1) {
            separatorColor = candidateBackgroundColor;
        }
    }

    @Override
    public void onVoiceSupportChecked(boolean isAvailable) {
        Settings.getInstance().setVoiceSupportAvailable(isAvailable);
        updateVoiceInputVisibility();
    }

    /**
     * Sends an ordered broadcast to the speech package. Its LanguageDetailsReceiver answers
     * through onVoiceSupportChecked on this view.
     */
    private void requestLanguageDetails() {
        Intent intent = new Intent(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS);
        intent.setPackage("com.google.android.googlequicksearchbox");
        getContext().sendOrderedBroadcast(intent, null, new LanguageDetailsReceiver(this, "hi-IN"),
                null, Activity.RESULT_OK, null, null);
    }

    /**
     * Every call into it from this class except the quick-paste click and close handlers is
     * guarded by a null check, so the strip works before setListener is called.
     */
    public interface TopViewListener {

        void onSuggestionCommitted(SuggestedWordInfo suggestion);

        void onSuggestionSelected(SuggestedWordInfo suggestion, int position);

        void onMicClicked();

        void onNoVoiceClicked();

        void onTextStickerClicked();

        void onLanguageToggled(boolean isHindi);

        void onClipboardClicked();

        void onSettingsClicked();

        void onStickerClicked();

        void onStickerMakerClicked();

        void onSyreLorClicked(String value);

        void onSyreLorClosed();

        void onPromotedAppClicked(PromotedAppInfo promotedAppInfo);

        void onStickerPromoChanged();

        void onHideShortcuts();

        void onShortcutEvent(c.d.b.a.m.e.d_2 event);
    }

    /**
     * Clears the right padding that the no-voice-typing branch of updateVoiceInputVisibility adds,
     * and shows exactly one of the plain and highlighted mic icons.
     */
    private void showMicrophone(boolean isHighlighted) {
        settingsContainer.setPadding(0, 0, 0, 0);
        noVoiceContainer.setVisibility(GONE);
        micContainer.setVisibility(VISIBLE);
        micIcon.setVisibility(isHighlighted ? GONE : VISIBLE);
        micHighlightedIcon.setVisibility(isHighlighted ? VISIBLE : GONE);
    }

    /**
     * Also clears the settings padding, so the no-voice icon sits where the mic was.
     */
    private void showNoVoice() {
        settingsContainer.setPadding(0, 0, 0, 0);
        micContainer.setVisibility(GONE);
        micIcon.setVisibility(GONE);
        micHighlightedIcon.setVisibility(GONE);
        noVoiceContainer.setVisibility(VISIBLE);
    }

    /**
     * Shortens text longer than 15 characters to its first 15 plus "...". For example, a
     * 20-character string becomes 18 characters. Shorter text, or text where a_2.a().c() is not 1,
     * is returned as it is.
     */
    private String ellipsizeText(String originalText) {
        String ellipsizedText = originalText;
        if (ellipsizedText.length() > 15 && a_2.a().c() == 1) {
            // The span walk runs only when the character at index 15 is a boundary char as judged
            // by CharClassifier.
            if (CharClassifier.isBoundaryChar(ellipsizedText.charAt(15))) {
                StringBuilder builder = new StringBuilder();
                CharSequence charSequence = a_2.a().m(ellipsizedText);
                if (charSequence instanceof Spanned) {
                    Spanned tempText = (Spanned) charSequence;
                    int nextTransition = 0;
                    // Steps through d_2 span transitions from the start until one reaches index 15
                    // or beyond. If a_2.a().f accepts the segment that crosses index 15, the text
                    // is cut at that transition rather than at 15.
                    while (nextTransition < 15) {
                        int start = nextTransition;
                        nextTransition = tempText.nextSpanTransition(start, tempText.length(), d_2.class);
                        // nextSpanTransition returns the text length when no further transition
                        // exists, so the loop always ends once that length is 15 or more.
                        if (nextTransition >= 15) {
                            if (a_2.a().f(ellipsizedText.subSequence(start, nextTransition))) {
                                builder.append(ellipsizedText.substring(0, nextTransition)).append("...");
                                return builder.toString();
                            }
                        }
                    }
                }
            }
            // Reached when no span segment is accepted or the text is not Spanned, giving a plain
            // cut at 15.
            return ellipsizedText.substring(0, 15) + "...";
        }
        return ellipsizedText;
    }

    /**
     * Each shortcut menu child gets this handler in onFinishInflate. Haptic feedback fires for any
     * id, but only the four listed ids reach the listener.
     */
    public void iconClicked(View view) {
        Settings.getInstance().generateAudioHapticFeedback(0, view);
        switch (view.getId()) {
            case R.id.icon_sticker_container:
                if (listener != null) {
                    listener.onStickerClicked();
                }
                break;
            case R.id.icon_clipboard_container:
                if (listener != null) {
                    listener.onClipboardClicked();
                }
                break;
            case R.id.icon_settings_container:
                if (listener != null) {
                    listener.onSettingsClicked();
                }
                break;
            case R.id.sticker_maker_promotion_animation:
                if (listener != null) {
                    listener.onStickerMakerClicked();
                }
                break;
        }
    }

    /**
     * Answers from the TypingShortcutsView when the flag is on, and from the local field
     * otherwise.
     */
    public boolean isTextStickerPreviewShown() {
        if (useTypingShortcuts) {
            return typingShortcutsView.getShowTextStickerPreview();
        }
        return textStickerPreviewShown;
    }

    /**
     * isShown is true only when the view and all its ancestors are visible, so a hidden shortcut
     * menu or strip counts as not shown.
     */
    public boolean isShortcutMenuShown() {
        return stickerIcon.isShown() || stickerHighlightIcon.isShown();
    }

    public boolean isTextStickerAllowed() {
        if (useTypingShortcuts) {
            return typingShortcutsView.getTextStickerAllowed();
        }
        return textStickerAllowed;
    }

    public boolean isMicShown() {
        return micContainer.isShown();
    }

    /**
     * Clears suggestions before switching, so the candidate view holds no old words the next time
     * TYPING shows it.
     */
    public void resetToNormalState() {
        clearCandidates();
        setTopViewState(TopViewState.NORMAL);
    }

    /**
     * With Lottie off, the view is hidden rather than left showing a still frame.
     */
    public void playStickerMakerAnimation() {
        if (useLottieAnimation) {
            stickerMakerAnimation.setVisibility(VISIBLE);
            stickerMakerAnimation.setAnimation(animationRes);
            stickerMakerAnimation.i(false);
            stickerMakerAnimation.k();
        } else {
            stickerMakerAnimation.setVisibility(GONE);
        }
    }

    /**
     * Must run before setLanguageToggleVisibility can show the toggle, because that method forces
     * GONE while currentKeyboard is null.
     */
    public void setKeyboardId(KeyboardId keyboardId) {
        currentKeyboard = keyboardId;
        if (keyboardId.isCompactLayout()) {
            stickerContainer.setVisibility(GONE);
            voiceContainer.setVisibility(GONE);
        } else {
            stickerContainer.setVisibility(VISIBLE);
            voiceContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * Sets the mode shown by the language toggle.
     */
    public void setLanguageMode(boolean isHindi) {
        languageTogglePrompt.setButton(isHindi);
    }

    /**
     * Any requested visibility becomes GONE when no keyboard is set or it has no language key.
     */
    public void setLanguageToggleVisibility(int visibility) {
        if (currentKeyboard == null || !currentKeyboard.hasLanguageKey()) {
            visibility = GONE;
        }
        languageTogglePrompt.setVisibility(visibility);
    }

    public void setListener(TopViewListener listener) {
        this.listener = listener;
    }

    /**
     * Returns early when showing a menu that is already visible, so the scale-in animation does
     * not replay. Hiding always switches to TYPING.
     */
    public void setShowShortcutIcons(boolean show) {
        if (show && shortcutMenu.getVisibility() == VISIBLE) {
            return;
        }
        animateShortcutMenu(show);
        promotedApp.k();
    }

    /**
     * With typing shortcuts off, the preview flag swaps the icon between the highlight drawable
     * tinted with textStickerTint and the theme icon with its tint cleared.
     */
    public void setShowTextStickerPreview(boolean show) {
        if (useTypingShortcuts) {
            typingShortcutsView.setShowTextStickerPreview(show);
            return;
        }

        textStickerPreviewShown = show;
        if (show) {
            textStickerIcon.setImageResource(R.drawable.ic_text_sticker_highlight);
            textStickerIcon.setColorFilter(textStickerTint);
        } else {
            textStickerIcon.clearColorFilter();
            textStickerIcon.setImageResource(textStickerIconRes);
        }
    }

    public void setSuggestionsLoading(boolean isLoading) {
        if (candidateView != null) {
            candidateView.setIsLoading(isLoading);
        }
    }

    public void setTextStickerAllowed(boolean allowed) {
        if (useTypingShortcuts) {
            typingShortcutsView.setTextStickerAllowed(allowed);
            return;
        }
        textStickerAllowed = allowed;
    }

    /**
     * QUICK_PASTE is handled inside the non-NORMAL branch, so it also hides the normal container
     * and shortcut menu and shows the typing shortcuts.
     */
    public void setTopViewState(TopViewState topViewState) {
        // Leaving quick paste through NORMAL also recomputes mic visibility, inside
        // hideSyreLor.
        if (topViewState == TopViewState.NORMAL) {
            normalStateContainer.setVisibility(VISIBLE);
            typingStateContainer.setVisibility(GONE);
            candidateView.setVisibility(GONE);
            shortcutMenu.setVisibility(VISIBLE);
            setShowTextStickerPreview(false);
            setTypingShortcutVisibility(GONE);
            hideSyreLor();
        } else {
            normalStateContainer.setVisibility(GONE);
            typingStateContainer.setVisibility(VISIBLE);
            shortcutMenu.setVisibility(GONE);
            setTypingShortcutVisibility(VISIBLE);
            if (topViewState == TopViewState.TYPING) {
                candidateView.setVisibility(VISIBLE);
            } if (topViewState == TopViewState.QUICK_PASTE) {
                candidateView.setVisibility(GONE);
                syreLorContainer.setVisibility(VISIBLE);
                // Makes the whole strip visible in case setTopViewVisible(false) hid it earlier.
                setTopViewVisible(true);
            }
        }
    }

    /**
     * Without typing shortcuts, the text sticker icon takes the requested visibility only when
     * stickers are allowed; otherwise it stays GONE.
     */
    public void setTypingShortcutVisibility(int visibility) {
        if (useTypingShortcuts) {
            typingShortcutsView.setVisibility(visibility);
            return;
        }
        textStickerIconContainer.setVisibility(isTextStickerAllowed() ? visibility : GONE);
    }

    public void resetStickerMakerAnimation() {
        if (useLottieAnimation) {
            stickerMakerAnimation.setProgress(0f);
        }
    }

    /**
     * Has three outcomes. Voice typing off hides every voice view and pads the settings icon. A
     * finished check shows either the mic or the no-voice icon. An unfinished check sends a
     * request.
     */
    public void updateVoiceInputVisibility() {
        if (!Settings.getInstance().shouldSupportVoiceTyping()) {
            settingsContainer.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.top_icon_padding), 0);
            micContainer.setVisibility(GONE);
            micIcon.setVisibility(GONE);
            micHighlightedIcon.setVisibility(GONE);
            noVoiceContainer.setVisibility(GONE);
            languageTogglePrompt.setExtraPaddingRequired(true);
            return;
        }
        languageTogglePrompt.setExtraPaddingRequired(false);
        if (Settings.getInstance().hasVoiceCheckCompleted()) {
            // Falls back to the no-voice icon when the check found no support or the speech
            // package lacks RECORD_AUDIO permission.
            if (!Settings.getInstance().isVoiceSupportAvailable()
                    || getContext().getPackageManager().checkPermission(
                    Manifest.permission.RECORD_AUDIO, "com.google.android.googlequicksearchbox")
                    != PackageManager.PERMISSION_GRANTED) {
                showNoVoice();
            } else {
                showMicrophone(Settings.getInstance().hasMicHighlighted());
            }
        } else {
            // The reply comes through onVoiceSupportChecked, which calls this method again once
            // Settings is updated.
            requestLanguageDetails();
        }
    }

    public void clearCandidates() {
        if (candidateView != null) {
            candidateView.clearSuggestions();
        }
    }

    /**
     * Besides hiding the row, it recomputes voice icons that showSyreLor may have hidden on short
     * screens.
     */
    public void hideSyreLor() {
        syreLorContainer.setVisibility(GONE);
        updateVoiceInputVisibility();
    }

    /**
     * Hides any promoted app from an earlier field first and restores the language toggle. The
     * animation is then fetched through the Volley queue, and the view appears only in the success
     * callback.
     */
    public void loadPromotedApp(EditorInfo editorInfo, PromotedAppCallback packageNameCallback) {
        promotedApp.setVisibility(GONE);
        setLanguageToggleVisibility(VISIBLE);
        final PromotedAppInfo promotedAppInfo = PromotedAppManager.getInstance(getContext()).find(editorInfo);

        // No matching app, or an app without an animation URL, leaves the promoted view hidden and
        // the toggle visible.
        if (promotedAppInfo == null || promotedAppInfo.getAnimationUrl() == null) {
            return;
        }

        PromotedAppRequest jsonArrayRequest = new PromotedAppRequest(Request.Method.GET,
                promotedAppInfo.getAnimationUrl(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                promotedApp.setVisibility(View.VISIBLE);
                // The promoted animation takes the language toggle's place, so the toggle is
                // hidden while it shows.
                setLanguageToggleVisibility(View.GONE);
                if (promotedAppInfo.getPackageName() != null) {
                    packageNameCallback.onAppChosen(promotedAppInfo.getPackageName());
                }
                // Marked as shown only after a successful fetch, so a failed download is not
                // counted as an impression.
                PromotedAppManager.getInstance(getContext()).markShown(promotedAppInfo);
                promotedApp.setAnimationFromJson(response);
                promotedApp.i(promotedAppInfo.shouldLoop());
                promotedApp.k();
                promotedApp.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PromotedAppManager.getInstance(getContext()).recordClick(promotedAppInfo);
                        if (listener != null) {
                            listener.onPromotedAppClicked(promotedAppInfo);
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the view stays hidden from the start of loadPromotedApp, and the error
                // is only logged.
                Log.d("Promoted Api Error", error.toString());
            }
        });
        VolleySingleton.getInstance(getContext()).addToRequestQueue(jsonArrayRequest);
    }

    public void refreshTypingShortcutsFlag() {
        // Must be called before the flag has any effect, since the field starts false.
        useTypingShortcuts = FirebaseRemoteConfig.getInstance().getBoolean("enable_typing_shortcuts");
    }

    public void setTopViewVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The candidate view always gets the list. The strip moves to TYPING only for a non-empty
     * list, so an empty list leaves the current state as it was.
     */
    public void setShowSuggestions(List<SuggestedWordInfo> mSuggestedWordsInfo, boolean predictionSent) {
        if (candidateView != null) {
            candidateView.setSuggestions(mSuggestedWordsInfo, predictionSent);
        }

        if (mSuggestedWordsInfo.size() > 0) {
            // The TYPING branch of setTopViewState does not hide the quick-paste row, so it is
            // hidden here first.
            hideSyreLor();
            setTopViewState(TopViewState.TYPING);
        }
    }

    public void showSyreLor(String value, boolean isPassword, boolean isMinScreenHeight) {
        // The click handler captures the raw value, so a masked password still passes the real
        // text to the listener.
        syreLorClipboard.setOnClickListener(view -> listener.onSyreLorClicked(value));
        String maskedValue = value;
        if (isPassword) {
            maskedValue = "";
            // Replaces each character with a bullet, so "abc" becomes three bullets before
            // ellipsizeText runs.
            for (int i = 0; i < value.length(); i++) {
                maskedValue += "\u2022";
            }
        }

        String ellipsizedValue = ellipsizeText(maskedValue);
        syreLorText.setTextColor(syreLorTextColor);
        syreLorText.setText(ellipsizedValue);

        // These stay hidden while quick paste shows, because the QUICK_PASTE state does not
        // recompute voice visibility. hideSyreLor restores them.
        if (isMinScreenHeight) {
            micContainer.setVisibility(GONE);
            noVoiceContainer.setVisibility(GONE);
        }
        setTopViewState(TopViewState.QUICK_PASTE);
    }

    public void setStickerHighlighted(boolean mStickerHighlighted) {
        stickerIcon.setVisibility(mStickerHighlighted ? View.GONE : View.VISIBLE);
        stickerHighlightIcon.setVisibility(mStickerHighlighted ? View.VISIBLE : View.GONE);
    }

    /**
     * Showing forces NORMAL and scales the six listed views from 0 to 1 over shortAnimTime. Hiding
     * just switches to TYPING.
     */
    private void animateShortcutMenu(boolean show) {
        if (show) {
            setTopViewState(TopViewState.NORMAL);
            if (useLottieAnimation) {
                stickerMakerAnimation.k();
            }
            List<View> shortcutMenuItems = Arrays.asList(
                    stickerIcon,
                    stickerHighlightIcon,
                    shortcutMenu.findViewById(R.id.icon_clipboard),
                    languageTogglePrompt,
                    shortcutMenu.findViewById(R.id.icon_settings),
                    shortcutMenu.findViewById(R.id.sticker_maker_promotion_animation));
            for (int i = 0; i < shortcutMenuItems.size(); i++) {
                View item = shortcutMenuItems.get(i);
                item.setScaleX(0f);
                item.setScaleY(0f);
                // Passing null removes any listener left on the shared ViewPropertyAnimator from
                // an earlier animation.
                item.animate().scaleX(1f).scaleY(1f).setDuration(shortAnimTime).setListener(null);
            }
        } else {
            setTopViewState(TopViewState.TYPING);
        }
    }

    public void stopBounceAnimations() {
        if (shortcutBounceAnimation != null) {
            shortcutBounceAnimation.stop();
        }
        if (micBounceAnimation != null) {
            micBounceAnimation.stop();
        }
    }

    /**
     * Bounces whichever sticker icon is currently shown. The new animation reference replaces any
     * earlier one.
     */
    public void startShortcutBounce() {
        ImageView anchor = stickerIcon.isShown() ? stickerIcon : stickerHighlightIcon;
        shortcutBounceAnimation = YoYo.with(Techniques.Bounce).duration(1200).repeat(YoYo.INFINITE).playOn(anchor);
    }

    public void startMicBounce() {
        // Runs for 1200 ms per cycle and repeats until stopBounceAnimations is called.
        micBounceAnimation = YoYo.with(Techniques.Bounce).duration(1200).repeat(YoYo.INFINITE).playOn(micContainer);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        shortcutMenu = findViewById(R.id.shortcut_menu);
        stickerHighlightIcon = shortcutMenu.findViewById(R.id.icon_sticker_highlight);
        stickerIcon = shortcutMenu.findViewById(R.id.icon_sticker);
        stickerIcon.setImageResource(stickerIconRes);
        stickerContainer = shortcutMenu.findViewById(R.id.icon_sticker_container);
        ((ImageView) shortcutMenu.findViewById(R.id.icon_clipboard)).setImageResource(clipboardIconRes);
        stickerHighlightIcon.setImageResource(stickerHighlightRes);
        ((ImageView) shortcutMenu.findViewById(R.id.icon_settings)).setImageResource(settingsIconRes);
        settingsContainer = shortcutMenu.findViewById(R.id.icon_settings_container);
        promotedApp = findViewById(R.id.promoted_app);
        micIcon = findViewById(R.id.icon_microphone);
        micIcon.setImageResource(micIconRes);
        micHighlightedIcon = findViewById(R.id.icon_microphone_highlighted);
        micHighlightedIcon.setImageResource(micHighlightRes);
        micContainer = findViewById(R.id.icon_mic_container);
        voiceContainer = findViewById(R.id.llVoice);
        noVoiceContainer = findViewById(R.id.icon_no_voice_container);
        noVoiceIcon = findViewById(R.id.icon_no_voice);
        noVoiceIcon.setImageResource(noVoiceIconRes);
        candidateView = findViewById(R.id.candidate_view);
        languageTogglePrompt = findViewById(R.id.ltpv);
        textStickerIcon = findViewById(R.id.icon_text_sticker);
        textStickerIconContainer = findViewById(R.id.clTextStickerIconContainer);
        textStickerNewDot = findViewById(R.id.vTextStickerNew);
        textStickerNewDot.setBackgroundResource(textStickerBackgroundRes);
        syreLorText = findViewById(R.id.quick_paste_clipboard_textview);
        ImageView syreLorIcon = findViewById(R.id.quick_paste_clipboard_icon);
        syreLorIcon.setImageResource(syreLorIconRes);
        syreLorClipboard = findViewById(R.id.quick_paste_clipboard);
        syreLorContainer = findViewById(R.id.syreLorContainer);
        ImageView syreLorCloseButton = findViewById(R.id.quick_paste_close_icon);
        syreLorCloseButton.setImageResource(KeyboardUtils.isDarkTheme(appContext) ? R.drawable.ic_close_light : R.drawable.ic_close_dark);
        syreLorCloseButton.setOnClickListener(v -> listener.onSyreLorClosed());
        typingShortcutsView = findViewById(R.id.tsv);
        typingShortcutsView.setClickListener(this);
        // The capsule background is set only on API levels above KitKat.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            syreLorClipboard.setBackgroundResource(R.drawable.capsule_for_clipboard);
        }
        stickerMakerAnimation = findViewById(R.id.sticker_maker_promotion_animation);

        if (Settings.getInstance().getShowTextStickerNew()) {
            // If it was not shown before, let's record the first shown time.
            // If it was shown before, let's compare the existing timestamp with now and see if 30 days have passed.
            long firstShownTime = Settings.getInstance().getTextStickerFirstShown();
            // -1 marks a first display, so the current time is stored and the badge stays on.
            if (-1 == firstShownTime) {
                Settings.getInstance().setTextStickerFirstShown(System.currentTimeMillis());
            } else {
                long currentTimeMillis = System.currentTimeMillis();
                // Whole days elapsed: 86,400,000 ms per day fits in an int. For example, 31 days
                // gives 31, which is more than 30, so the flag turns off and the dot is hidden
                // below.
                long daysAgoFirstShownTimeMillis = (currentTimeMillis - firstShownTime) / (1000 * 60 * 60 * 24);
                Settings.getInstance().setShowTextStickerNew(daysAgoFirstShownTimeMillis <= 30);
            }
        }
        View clipboardContainer = shortcutMenu.findViewById(R.id.icon_clipboard_container);
        // The clipboard shortcut is shown only when the remote config flag enable_clipboard is
        // true.
        clipboardContainer.setVisibility(FirebaseRemoteConfig.getInstance().getBoolean("enable_clipboard") ? View.VISIBLE : View.GONE);
        if (Settings.getInstance().getShowTextStickerNew()) {
            textStickerNewDot.setVisibility(VISIBLE);
        } else {
            textStickerNewDot.setVisibility(GONE);
        }

        // Forwards candidate events to the outer listener. Commit also plays haptic feedback, but
        // only when a listener is set.
        candidateView.setListener(new CandidateView.CandidateListener() {
            @Override
            public void onSuggestionSelected(SuggestedWordInfo word, int index) {
                if (listener != null) {
                    listener.onSuggestionSelected(word, index);
                }
            }

            @Override
            public void onSuggestionCommitted(SuggestedWordInfo word) {
                if (listener != null) {
                    Settings.getInstance().generateAudioHapticFeedback(0, candidateView);
                    listener.onSuggestionCommitted(word);
                }
            }

            @Override
            public void onStickerPromoChanged() {
                if (listener != null) {
                    listener.onStickerPromoChanged();
                }
            }
        });

        candidateAndMenuContainer = findViewById(R.id.candidate_and_menu_container);
        normalStateContainer = findViewById(R.id.llNormalState);
        typingStateContainer = findViewById(R.id.llTypingState);
        // The candidate container's height is fixed to the candidate view's desired height, so
        // switching between layouts keeps the strip height the same.
        candidateLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                candidateView.getDesiredHeight()
        );

        candidateAndMenuContainer.setLayoutParams(candidateLayoutParams);
        candidateAndMenuContainer.setBackgroundColor(candidateBackgroundColor);
        findViewById(R.id.topview_separator).setBackgroundColor(separatorColor);

        // The highlighted sticker icon shows until Settings records a sticker click.
        if (!Settings.getInstance().hasClickedSticker()) {
            setStickerHighlighted(true);
        }
        for (int i = 0; i < shortcutMenu.getChildCount(); i++) {
            final View child = shortcutMenu.getChildAt(i);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    iconClicked(v);
                }
            });
        }
        final OnClickListener micOnClickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onMicClicked();
                    // Switching to the plain icon clears any mic highlight once the mic is used.
                    showMicrophone(false);
                    Settings.getInstance().generateAudioHapticFeedback(0, view);
                }
            }
        };

        micContainer.setOnClickListener(micOnClickListener);
        final OnClickListener noVoiceOnClickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                EventLogger.logEvent(getContext(), "no_voice_clicked");
                // A no-voice tap asks for language details again, so voice can become available
                // without restarting the keyboard.
                requestLanguageDetails();
                if (listener != null) {
                    listener.onNoVoiceClicked();
                    Settings.getInstance().generateAudioHapticFeedback(0, view);
                }
            }
        };

        noVoiceContainer.setOnClickListener(noVoiceOnClickListener);
        textStickerIconContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.trackEvent(getContext(), "text_sticker_icon_clicked");
                if (listener != null) {
                    listener.onTextStickerClicked();
                }
                Settings.getInstance().generateAudioHapticFeedback(0, v);
                // The new dot is hidden only if Settings no longer marks text stickers as new
                // after the listener has run.
                if (!Settings.getInstance().getShowTextStickerNew()) {
                    textStickerNewDot.setVisibility(GONE);
                }
            }
        });
        languageTogglePrompt.setListener(isHindi -> {
            if (listener != null) {
                listener.onLanguageToggled(isHindi);
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Adds nothing beyond the default layout.
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onHideShortcuts() {
        if (listener != null) {
            listener.onHideShortcuts();
        }
    }

    @Override
    public void onTextStickerClicked() {
        if (listener != null) {
            listener.onTextStickerClicked();
        }
    }

    @Override
    public void onClipboardClicked() {
        // A clipboard tap from the typing shortcuts also asks the listener to hide the shortcuts.
        if (listener != null) {
            listener.onClipboardClicked();
            listener.onHideShortcuts();
        }
    }
}
