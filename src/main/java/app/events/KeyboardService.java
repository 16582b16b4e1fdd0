package app.events;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import app.clipboard.ClipboardController;
import app.common2.ScreenStateReceiver;
import app.dialog.DialogManager;
import app.handwriting.HandwritingController;
import app.ime.compose.ComposeInputMethodService;
import app.inputview.InputViewController;
import app.keyboard.input.KeyboardConfig;
import app.suggestions.SuggestionController;
import app.home.HomePageController;
import app.ui.KeyboardSwitcher;
import app.ui3.FeatureTracker;


import candidates.CandidateList;

import com.ixtebex.common.ui.KeyboardEditText;
import com.ixtebex.media.recents.StickerFrecencyCache;
import com.ixtebex.settings.SettingsStore;
import com.ixtebex.keyboard.highlight.KeyboardGuideHighlight;
import com.clusterdev.hindikeyboard.R;
import com.ixtebex.topview.TopViewController;
import com.ixtebex.topview.TopViewModel;
import com.ixtebex.topview.typing.CandidateView;
import com.ixtebex.topview.TopViewState;
import featurebutton.FeatureButtonState;

import keyboard.listeners.KeyboardSwitchBugDetector;
import keyboard.overlay.OverlayController;

import java.util.Locale;

/**
 * The keyboard's input method service. It owns the controllers of the keyboard and hands editor
 * events on to them. An internal editor (a {@link KeyboardEditText} inside the keyboard, such as
 * a search field) takes the input while it is active.
 */
public class KeyboardService extends ComposeInputMethodService
        implements KeyboardEditText.UpdateSelectionCallback {

    /** State of the "revert word" preference, read by the settings screen. */
    public static int revertWordState = 0;

    public final DialogManager dialogManager = new DialogManager();
    /** Feature controllers shared through the service, such as the quick message manager. */
    /** The top bar's quick message, which components.quickMessageManager picks. */
    public final com.ixtebex.zendator.QuickMessageIconLoader quickMessageLoader = new com.ixtebex.zendator.QuickMessageIconLoader(this);
    public final KeyboardComponents components = new KeyboardComponents(this);
    public final ChooserState chooserState = new ChooserState();
    public final InputSession inputSession = new InputSession();
    public final ScreenOffListener screenOffListener = this::onScreenOff;

    public KeyboardSwitcher mKeyboardSwitcher;
    public HomePageController homePageController;
    /** Voice typing: the speech engines' results go into the editor through it. */
    public app.voice.VoiceInputController voiceInputController;
    public KeyboardGuideHighlight keyboardGuideHighlight;
    public SuggestionController suggestionController;
    public TopViewController topViewController;
    /** The top bar's state for the views inside it, and where they hand back a picked candidate. */
    public TopViewModel topViewModel;
    /** The suggestion strip in the top bar; null until the input view has been created. */
    public CandidateView candidateView;

    public FeatureTracker featureTracker;
    /** One-time hints shown over the keyboard, keyed by hint. */
    public final tracking.ScreenTracker screenTracker = new tracking.ScreenTracker();
    public HandwritingController handwritingController;
    public com.ixtebex.writingassistant.WritingAssistantController writingAssistantController;
    public ClipboardController clipboardController;
    /** Shared by the unified menu view each time it is inflated (see app.ui.CallbackAdapter). */
    public menu.UnifiedMenuViewModel unifiedMenuViewModel;
    public OverlayController overlay;
    public StickerFrecencyCache stickerRecents;
    /** The sticker panel's controller (state, selection, categories); set when the media keyboard builds it. */
    public com.ixtebex.stickers.common.StickerPanelController stickerPanelController;
    /**
     * The media search bar over the keyboard and the search controllers it switches between (emoji,
     * GIF, sticker); see keyboard.ui.MediaSearchController.showSearch. Set once the media panel and
     * its search view container have been built.
     */
    public app.mediasearch.MediaSearchInput mediaSearchPanel;
    public com.ixtebex.stickers.suggestions.StickerSuggestionsPanel stickerSuggestionsPanel;
    public lornelio.LorneLioPresenter lorneLioSource;
    /** The text sticker panel over the keys (the feature bar's Text Sticker); set with the input view. */
    public com.ixtebex.stickers.types.textsticker.TextStickerController textStickerController;
    /** The custom font strip and the font the keys type in. */
    public com.ixtebex.topview.TopViewViewModel topViewViewModel;
    public app.gif.search.GifMediaSearchController gifSearchSource;
    public app.media.sticker.StickerSearchController stickerSearchSource;
    public InputViewController inputViewController;
    public ScreenStateReceiver screenStateReceiver;
    /** Counts the native text committed by voice input (see VoiceInputController.commitPending). */
    public final attribution.VoiceAttribution attribution = new attribution.VoiceAttribution();
    public final fonts.FontController fontController = new fonts.FontController();
    /** The word last typed; a cursor jump ends it. */
    public final WordTracker wordTracker = new WordTracker();
    /** Drags on the space bar and the delete key (see MainKeyboardView). */
    public final app.keyboard.input2.TextGestureHandler textGestures = new app.keyboard.input2.TextGestureHandler(this);
    /** Expanded state of the text sticker suggestions; created with the top view controller. */
    public app.fonts.TextStickerExpandState textStickerExpandState;
    /** The messaging app's status saver: its button over the keys and its status panel. */
    public whatsapp.status.WhatsAppStatusController whatsAppStatusController;
    /** Promoted tiles over the keys for the text typed (the tiles strip below the top bar). */
    public com.ixtebex.promotedtiles.PromotedTilesController promotedTilesController;
    /** Installed launcher apps; kept up to date by packageChangeReceiver. */
    public app.callbacks.InstalledAppsCache installedAppsCache;
    private app.packages.PackageChangeReceiver packageChangeReceiver;
    /** The live score banner, which a quick message with a cricket score opens. */
    public com.ixtebex.livecricketscore.CricketScoreBannerController cricketScoreBannerController;

    /** Package and field id of the editor the keyboard was last started for. */
    public String currentInputId;
    /** The keyboard's own edit field that has the input, or null when the app's editor has it. */
    public KeyboardEditText activeEditor;
    public EditorInfo internalEditorInfo;
    public InputConnection internalInputConnection;
    public KeyboardConfig.InputAction lastInputAction;
    /** The input mode the language key returns to from English; transliteration until another is left. */
    private app.beltezo.InputMode languageKeyReturn = app.beltezo.InputMode.TRANSLITERATION;
    /** Set by the layout chooser so that hiding the keyboard opens the settings. */
    public boolean openSettingsOnHide;

    @Override
    public void onCreate() {
        super.onCreate();
        suggestionController = new SuggestionController(this);
        topViewController = new TopViewController(new TopViewListener(this));
        textStickerExpandState = new app.fonts.TextStickerExpandState(topViewController);
        topViewModel = new TopViewModel(this);
        featureTracker = new FeatureTracker(this);
        stickerRecents = new StickerFrecencyCache(this);
        handwritingController = new HandwritingController(this);
        writingAssistantController = new com.ixtebex.writingassistant.WritingAssistantController(this);
        clipboardController = new ClipboardController(this);
        whatsAppStatusController = new whatsapp.status.WhatsAppStatusController(this);
        stickerSuggestionsPanel = new com.ixtebex.stickers.suggestions.StickerSuggestionsPanel(this,
                new suggest.DefaultSuggestionController(this), new app.suggest.TextStickerSuggestionController(this));
        app.accessibility.AccessibilityState accessibility = app.accessibility.AccessibilityState.instance;
        accessibility.context = this;
        accessibility.accessibilityManager = getSystemService(android.view.accessibility.AccessibilityManager.class);
        accessibility.audioManager = getSystemService(android.media.AudioManager.class);
        overlay = new OverlayController(this);
        inputViewController = new InputViewController(this);
        unifiedMenuViewModel = new menu.UnifiedMenuViewModel(this);
        mKeyboardSwitcher = new KeyboardSwitcher(this);
        // The media panel (emoji, GIFs, stickers) and the sticker panel's controller.
        mKeyboardSwitcher.mediaController = new keyboard.ui.MediaSearchController(this);
        gifSearchSource = new app.gif.search.GifMediaSearchController(this);
        stickerSearchSource = new app.media.sticker.StickerSearchController(this, stickerPanelController);
        lorneLioSource = createEmojiSearch();
        // Whether the user has made stickers of their own, which decides the sticker panel's first tab.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                new sticker.ui.MigrateCustomStickerUsage(this, null));
        promotedTilesController = new com.ixtebex.promotedtiles.PromotedTilesController(this,
                kotlinx.coroutines.CoroutineScopeKt.MainScope());
        promotedTilesController.fetchConfig();
        cricketScoreBannerController = new com.ixtebex.livecricketscore.CricketScoreBannerController(this);
        // The installed apps, and the launcher-app cache the tiles search when their server fails.
        installedAppsCache = new app.callbacks.InstalledAppsCache(this);
        app.callbacks.LocalAppTileServer localApps = new app.callbacks.LocalAppTileServer(this,
                kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()));
        localApps.updateLocalApps();
        packageChangeReceiver = new app.packages.PackageChangeReceiver();
        packageChangeReceiver.listeners.add(installedAppsCache);
        packageChangeReceiver.listeners.add(localApps);
        packageChangeReceiver.listeners.add(new PackageChangeLogger());
        IntentFilter packageFilter = new IntentFilter();
        for (String action : packageChangeReceiver.packageActions) {
            packageFilter.addAction(action);
        }
        packageFilter.addDataScheme("package");
        registerReceiver(packageChangeReceiver, packageFilter);
        homePageController = new HomePageController(this);
        voiceInputController = new app.voice.VoiceInputController(this, new translation.SpeechSession());
        keyboardGuideHighlight = new KeyboardGuideHighlight(this);
        screenStateReceiver = new ScreenStateReceiver(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenStateReceiver, filter);
        // The app's storage use, once per install.
        new appsize.AppSizeAnalytics(this).checkAndLogNow();
        // Started again while the switch-away marker is still set: the system switched back to
        // this keyboard on its own.
        if (SettingsStore.instance.cachePrefs.getBoolean("keyboard_switch_bug_switched_marker", false)) {
            KeyboardSwitchBugDetector.recordBugDetected();
        }
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        // The switch report dialog shows over the keys, so the check waits until their window is
        // shown (the lifecycle resumes then, or has) and the keys' view is in it.
        getLifecycle().addObserver(new androidx.lifecycle.DefaultLifecycleObserver() {
            @Override
            public void onResume(androidx.lifecycle.LifecycleOwner owner) {
                owner.getLifecycle().removeObserver(this);
                mKeyboardSwitcher.getKeyboardView().post(() -> KeyboardSwitchBugDetector.onStartInput(KeyboardService.this));
            }
        });
    }

    @Override
    public View onCreateInputView() {
        super.onCreateInputView();
        // A theme or border change since the last view rebuilds the controller and its view.
        if (inputViewController.updateTheme(this)) {
            inputViewController = new InputViewController(this);
        }
        View view = inputViewController.inputView.getView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mKeyboardSwitcher.bindInputView();
        candidateView = view.findViewById(R.id.candidateView);
        candidateView.setViewModel(topViewModel);
        ((com.ixtebex.topview.unifiedmenu.FeatureIconsView) view.findViewById(R.id.menuView)).setViewModel(topViewModel);
        mediaSearchPanel = new app.mediasearch.MediaSearchInput(this, view.findViewById(R.id.mediaSearchContainer));
        textStickerController = new com.ixtebex.stickers.types.textsticker.TextStickerController(this, view.findViewById(R.id.textStickerContainer));
        topViewViewModel = new com.ixtebex.topview.TopViewViewModel(view.findViewById(R.id.customFontContainer));
        com.ixtebex.common.ui.inflate.LazyView statusButton = view.findViewById(R.id.downloadStatusButton);
        statusButton.setInflateListener(View.class, button -> button.setOnClickListener(this::openStatuses));
        whatsAppStatusController.setDownloadStatusButtonLazyView(statusButton);
        com.ixtebex.common.ui.inflate.LazyView stickerStrip = view.findViewById(R.id.stickerSuggestions);
        stickerStrip.setInflateListener(com.ixtebex.stickers.suggestions.StickerSuggestionsView.class,
                new com.ixtebex.promoteditem.PromotedItemBinder(1, stickerSuggestionsPanel));
        stickerSuggestionsPanel.lazyView = stickerStrip;
        promotedTilesController.attachView(view.findViewById(R.id.promotedTiles));
        com.ixtebex.common.ui.inflate.LazyView scoreBanner = view.findViewById(R.id.cricketScoreBanner);
        scoreBanner.setInflateListener(com.ixtebex.livecricketscore.CricketScoreBannerStackView.class, inflated -> {
            com.ixtebex.livecricketscore.CricketScoreBannerStackView stack = (com.ixtebex.livecricketscore.CricketScoreBannerStackView) inflated;
            stack.setViewHolder(cricketScoreBannerController);
            stack.bannerViewA.initialize(cricketScoreBannerController);
            stack.bannerViewB.initialize(cricketScoreBannerController);
        });
        cricketScoreBannerController.bannerView = scoreBanner;
        quickMessageLoader.setLazyView(view.findViewById(R.id.quickMessage));
        quickMessageLoader.update();
        return view;
    }

    /**
     * The status button: shows the statuses when their folder can be read, else asks for the folder
     * first; the statuses then load when the keyboard comes back (WhatsAppStatusController.pendingCheck).
     */
    private void openStatuses(View button) {
        String packageName = getCurrentInputEditorInfo().packageName;
        status.StatusSource source = "com.whatsapp.w4b".equals(packageName)
                ? status.StatusSource.WhatsappBusiness.INSTANCE : status.StatusSource.Whatsapp.INSTANCE;
        if (!app.common2.ActivityUtils.usesDocumentTree()
                || lookup.DocumentFileLookup.getStatusFolderUri(this, source) != null) {
            whatsAppStatusController.loadAndDisplayStatuses();
            return;
        }
        whatsAppStatusController.setPendingCheck(true);
        Intent intent = new Intent(this, com.ixtebex.stickers.types.receivedsticker.DocumentUriWaStickerPermissionActivity.class)
                .putExtra("is_status", true)
                .putExtra("host_package_name", packageName);
        prepareIntent(intent);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        currentInputId = info.packageName + ":" + info.fieldId;
        attribution.startSession(info.packageName);
        // The settings are read again for each editor (KeyboardSettings takes the editor's flags).
        com.ixtebex.settings.SettingsStore.instance.init(this, com.ixtebex.settings.EditorState.from(info));
        mKeyboardSwitcher.loadLayout();
        // The sticker panel asks for WhatsApp's received stickers only while WhatsApp is installed.
        app.stickers.received.WhatsAppStickerUtils.sWhatsAppInstalled =
                com.ixtebex.promoteditem.PromotedItemManager.isPackageInstalled(getPackageManager(), "com.whatsapp")
                        || com.ixtebex.promoteditem.PromotedItemManager.isPackageInstalled(getPackageManager(), "com.whatsapp.w4b");
        if (mKeyboardSwitcher.binding != null) {
            // The status button follows the editor once the keyboard is on screen.
            mKeyboardSwitcher.binding.inputView.post(whatsAppStatusController::updateVisibility);
        }
        restoreKeyboardView();
        // A new editor takes the keys again, so the text sticker panel's field no longer does.
        if (textStickerController != null) textStickerController.close();
        suggestionController.viewState.reload();
        inputSession.start();
        // The daily retention heartbeat goes out on the first keyboard use of each day.
        app.retention.RetentionSync.retentionSyncStore.syncIfDue();
        refreshSuggestions();
        homePageController.startVoiceIfAsked();
    }

    @Override
    public void onFinishInputView(boolean finishingInput) {
        super.onFinishInputView(finishingInput);
        whatsAppStatusController.setLastEditorTime(System.currentTimeMillis());
        inputSession.end();
        dismissPopups();
        activeEditor = null;
    }

    @Override
    public void onWindowHidden() {
        super.onWindowHidden();
        if (openSettingsOnHide) {
            openSettingsOnHide = false;
            Intent intent = new Intent(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS);
            prepareIntent(intent);
            startActivity(intent);
        }
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd,
            int candidatesStart, int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);
        suggestionController.viewState.onSelectionUpdate(newSelStart, newSelEnd);
        // While an internal editor has the input, its own selection callback reports changes.
        if (isInternalEditorActive()) return;
        if (handleSelectionChange(oldSelStart, oldSelEnd, newSelStart, newSelEnd)) {
            onSelectionUpdated();
        }
    }

    @Override
    public void onDestroy() {
        if (screenStateReceiver != null) {
            unregisterReceiver(screenStateReceiver);
            screenStateReceiver = null;
        }
        unregisterReceiver(packageChangeReceiver);
        // Tiles loads still waiting for their typing pause are dropped.
        kotlinx.coroutines.CoroutineScopeKt.cancel(promotedTilesController.coroutineScope, null);
        dialogManager.dismissAll();
        super.onDestroy();
    }

    /** The internal editor's connection while it is active, else the app editor's. */
    @Override
    public InputConnection getCurrentInputConnection() {
        if (isInternalEditorActive() && internalInputConnection != null) {
            return internalInputConnection;
        }
        return super.getCurrentInputConnection();
    }

    /** The app editor's connection, also while the internal editor is active. */
    public InputConnection getAppInputConnection() {
        return super.getCurrentInputConnection();
    }

    public void onScreenOff() {
        dialogManager.dismissAll();
        requestHideSelf(0);
    }

    // ---- Key codes and text ----

    /** The same as {@link #onCodeInput}, under the name the GIF search retry calls. */
    public void handleCodeInput(int code, int x, int y, int flags) {
        onCodeInput(code, x, y, flags);
    }

    /**
     * A key code from a key or a control (x, y: touch point or -1). Codes 0 and above are
     * characters; -5 deletes, -1 toggles shift, -2 caps lock and -31 symbols (InputHelper.keyName
     * names them).
     * Shift applies to the next letter only, caps lock until it is turned off.
     */
    public void onCodeInput(int code, int x, int y, int flags) {
        InputConnection ic = getCurrentInputConnection();
        int shiftMode = mKeyboardSwitcher.shiftMode;
        if (code == -1 || code == -2) {
            mKeyboardSwitcher.setShiftMode(code == -2 ? (shiftMode == 2 ? 0 : 2) : (shiftMode == 0 ? 1 : 0));
        } else if (code == -201 || code == -203 || code == -17) {
            // Back from a media search to its page: GIF, emoji or sticker.
            mKeyboardSwitcher.openPanel(code == -201 ? app.ui.MenuItem2.GIF : code == -203 ? app.ui.MenuItem2.EMOJI : app.ui.MenuItem2.STICKER);
        } else if (code == -16) {
            // The language key: to English, and from English back to the mode it left.
            app.beltezo.InputMode current = app.beltezo.InputMode.InputModeFactory.getCurrentMode();
            app.beltezo.InputMode next = current == app.beltezo.InputMode.ENGLISH ? languageKeyReturn : app.beltezo.InputMode.ENGLISH;
            if (current != app.beltezo.InputMode.ENGLISH) {
                languageKeyReturn = current;
            }
            app.language2.LanguageState.INSTANCE.switchLanguage(next, this,
                    app.keyboard.state.KeyboardStateManager.DialogType.MA_KEY);
        } else if (code == -31) {
            // Into the symbols layout, or back to the letters of the input mode.
            mKeyboardSwitcher.stateManager.toggleSymbols(currentCapsMode(), -1);
        } else if (code == -5 && ic != null) {
            CharSequence selected = ic.getSelectedText(0);
            if (selected != null && selected.length() > 0) {
                ic.commitText("", 1);
            } else {
                ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            onTextCommitted();
        } else if (code == 10 && ic != null) {
            EditorInfo info = isInternalEditorActive() ? internalEditorInfo : getCurrentInputEditorInfo();
            int action = info == null ? EditorInfo.IME_ACTION_NONE : info.imeOptions & EditorInfo.IME_MASK_ACTION;
            if (action > EditorInfo.IME_ACTION_NONE && (info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) == 0) {
                ic.performEditorAction(action);
            } else {
                commitText("\n");
            }
        } else if (code >= 0) {
            String text = new String(Character.toChars(code));
            // In the custom font picked in the font strip, if any.
            commitText(app.fonts.FontRegistry.formatForCurrentFont(shiftMode != 0 ? text.toUpperCase(Locale.getDefault()) : text));
            if (shiftMode == 1) {
                mKeyboardSwitcher.setShiftMode(0);
            }
        }
    }

    /** Writes text at the cursor, in place of the composing text (voice input's partial result), if any. */
    public void commitText(CharSequence text) {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;
        ic.commitText(text, 1);
        onTextCommitted();
    }

    /**
     * Called after a sticker was sent. One sent from the sticker panel's tabs leaves the panel open
     * for the next sticker; one sent from a search or a suggestion returns to the main keyboard.
     */
    public void finishStickerSend(boolean fromTabs) {
        finishPendingInput();
        if (!fromTabs && mKeyboardSwitcher != null) {
            mKeyboardSwitcher.switchTo(app.ui.KeyboardSwitcher.Mode.MAIN_KEYBOARD, null);
        }
    }

    public void onTextCommitted() {
        refreshInputState();
        refreshSuggestions();
    }

    /** Commits any composing text, so the editor holds what the user sees. */
    public void finishPendingInput() {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) ic.finishComposingText();
    }

    public void finishInput() {
        finishPendingInput();
        clearSuggestions();
        refreshInputState();
    }

    public void onInputAction(KeyboardConfig.InputAction action) {
        lastInputAction = action;
        refreshInputState();
    }

    /** The caps mode for the cursor position, 0 when there is no editor. */
    public int currentCapsMode() {
        InputConnection ic = getCurrentInputConnection();
        EditorInfo info = getCurrentInputEditorInfo();
        if (ic == null || info == null || info.inputType == InputType.TYPE_NULL) return 0;
        return ic.getCursorCapsMode(info.inputType);
    }

    public boolean isInputDisabled() {
        EditorInfo info = isInternalEditorActive() ? internalEditorInfo : getCurrentInputEditorInfo();
        return info == null || info.inputType == InputType.TYPE_NULL || getCurrentInputConnection() == null;
    }

    public boolean isKeyboardShown() {
        return isInputViewShown();
    }

    /**
     * The emoji search panel (opened by the emoji page's search icon): results in rows of 48 dp
     * cells, one row where the keyboard is lower than two; a tapped result is typed into the app's
     * editor, not the search box, and kept in the recents; a long press offers its skin tones.
     */
    private lornelio.LorneLioPresenter createEmojiSearch() {
        lornelio.LorneLioPresenter search = new lornelio.LorneLioPresenter(keyboardView);
        int cell = Math.round(48 * getResources().getDisplayMetrics().density);
        search.columnCount = Math.max(1, getResources().getDisplayMetrics().widthPixels / cell);
        search.heightOfTwoRowResults = 2 * cell;
        search.layoutManager = new androidx.recyclerview.widget.GridLayoutManager(this, 2,
                androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false);
        com.ixtebex.emoji.page.SkinTonePopup skinTones = new com.ixtebex.emoji.page.SkinTonePopup(this);
        search.resultsAdapter = new lornelio.SearchResultsAdapter(new java.util.ArrayList<>(),
                (key, position, shown, unicode) -> {
                    InputConnection editor = super.getCurrentInputConnection();
                    if (editor != null) editor.commitText(shown, 1);
                    com.ixtebex.emoji.page.KeyboardPrefs.getInstance(this).addRecentEmoji(shown);
                },
                (anchor, emoji, removeEvent, onResult) -> skinTones.showSkinTones(anchor, emoji.text));
        return search;
    }

    public int keyboardHeight() {
        return mKeyboardSwitcher.getKeyboardHeight();
    }

    public void hideKeyboard() {
        requestHideSelf(0);
    }

    // ---- Selection ----

    /** Returns true when the selection moved. */
    public boolean handleSelectionChange(int oldStart, int oldEnd, int newStart, int newEnd) {
        return oldStart != newStart || oldEnd != newEnd;
    }

    public void onSelectionUpdated() {
        refreshInputState();
        suggestionController.loadSuggestions();
        refreshSuggestions();
        updateStickerSuggestions();
        promotedTilesController.onQueryChanged(suggestionController.textTracker.getCurrentText());
    }

    /**
     * The sticker suggestion strip follows the text of the field, except for the text whose
     * suggestion the user closed.
     */
    private void updateStickerSuggestions() {
        com.ixtebex.stickers.suggestions.StickerSuggestionsPanel panel = stickerSuggestionsPanel;
        String text = suggestionController.textTracker.getCurrentText();
        if (panel.lazyView == null || text.equals(panel.pendingQuery)) {
            return;
        }
        panel.activeController.fetchSuggestions(panel.lazyView, text, new app.ui.actions.SuggestionStateUpdater(1, panel,
                com.ixtebex.stickers.suggestions.StickerSuggestionsPanel.class, "apply", "apply(Lapp/suggest/SuggestionController$SuggestionState;)V", 0));
    }

    // ---- Internal editor ----

    /** Routes input to the keyboard's own edit field until the keyboard view is restored. */
    public void onEditorFocus(KeyboardEditText editor) {
        finishPendingInput();
        // A search field over the media panel is typed into with the keys.
        if (mKeyboardSwitcher.currentMode == app.ui.KeyboardSwitcher.Mode.MEDIA) {
            mKeyboardSwitcher.switchTo(app.ui.KeyboardSwitcher.Mode.MAIN_KEYBOARD, null);
        }
        activeEditor = editor;
        editor.setUpdateSelectionCallback(this);
        EditorInfo info = new EditorInfo();
        info.packageName = getPackageName();
        info.inputType = editor.getInputType();
        info.imeOptions = editor.getImeOptions();
        internalInputConnection = editor.onCreateInputConnection(info);
        internalEditorInfo = info;
        refreshInputState();
    }

    public boolean isInternalEditorActive() {
        return activeEditor != null;
    }

    /** Gives the input back to the app's editor. */
    public void restoreKeyboardView() {
        activeEditor = null;
        internalEditorInfo = null;
        internalInputConnection = null;
    }

    // ---- Suggestions and strip ----

    /** Shows the suggestion controller's current candidates in the top bar. */
    public void refreshSuggestions() {
        topViewController.refresh();
    }

    public void clearSuggestions() {
        suggestionController.clearSuggestions();
    }

    public boolean hasSuggestions() {
        return !suggestionController.candidates.isEmpty();
    }

    public void setCandidates(CandidateList candidates) {
        suggestionController.candidates = candidates;
    }

    public void showSuggestionStrip() {
        topViewController.suggestionsVisible = true;
        topViewController.updateViews();
    }

    public void hideSuggestions() {
        clearSuggestions();
        topViewController.suggestionsVisible = false;
        topViewController.updateViews();
    }

    /** Pinned: kept open by the user rather than by a gesture. */
    public boolean isTopViewPinned() {
        return topViewController.stickyOpen && !topViewController.openedByGesture;
    }

    public void refreshToolbar() {
        topViewController.refresh();
    }

    public void updateTopViewVisibility() {
        topViewController.refreshState();
    }

    public void onAutoFillCleared() {
        refreshSuggestions();
    }

    // ---- Keyboard state, panels and popups ----

    public void refreshInputState() {
        mKeyboardSwitcher.updateKeyboardState(false);
    }

    public void resetInputState() {
        finishPendingInput();
        clearSuggestions();
        dismissPopups();
    }

    /** A clean input state with the suggestion bar refreshed, before the layout changes. */
    public void resetInput() {
        resetInputState();
        refreshSuggestions();
    }

    public void dismissPopups() {
        dialogManager.dismissAll();
    }

    public void prepareForDialog() {
        finishPendingInput();
        dismissPopups();
    }

    /** Before the switcher opens a media search page. */
    public void prepareMediaSearch() {
        finishPendingInput();
        hideSuggestions();
        dismissPopups();
    }

    /** Closes the media search bar, if one is open, and gives the input back to the app's editor. */
    public void hideMediaSearch() {
        if (mediaSearchPanel != null) {
            mediaSearchPanel.release();
        }
    }

    public void hideVoiceUi() {
        mKeyboardSwitcher.hideOverlay();
    }

    // ---- Intents started from the keyboard ----

    /**
     * Opens the app's settings screen, which then navigates along navAction and highlights the
     * setting named highlightKey (see SettingsHomeFragment's "initial_action" extras).
     */
    public void openSettings(int navAction, String highlightKey) {
        Intent intent = new Intent(this, com.ixtebex.home.HomeActivity.class);
        intent.putExtra("referring_screen", 2);
        intent.putExtra("initial_action", com.ixtebex.settings.ui.SettingsHomeFragment.NO_ACTION);
        intent.putExtra("initial_action_nav_dest", navAction);
        intent.putExtra("initial_action_highlight_settings_name", highlightKey);
        prepareIntent(intent);
        startActivity(intent);
    }

    /** An activity started from the service needs its own task. */
    public static void prepareIntent(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** For screens opened behind the keyboard, such as system settings. */
    public static void prepareForBackground(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /** The voice explainer stays out of history and recents. */
    public static void applyVoiceFlags(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
    }

    public static void markLaunchedFromKeyboard(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("launched_from_keyboard", true);
    }

    // ---- Nested types ----

    /** The top view controller's listener; it reaches the service through this$0. */
    public static final class TopViewListener implements TopViewController.Listener {
        public final KeyboardService this$0;

        public TopViewListener(KeyboardService service) {
            this.this$0 = service;
        }

        @Override
        public CandidateList getCandidates() {
            CandidateList candidates = this$0.suggestionController.candidates;
            return candidates.isEmpty() ? null : candidates;
        }

        @Override
        public void onTopViewStateChanged(TopViewState state) {
            this$0.topViewModel.setState(state);
            // The top bar shows while the state is visible; its content renders from the state.
            if (this$0.mKeyboardSwitcher.binding != null) {
                this$0.mKeyboardSwitcher.binding.topBar.root.setVisibility(state.getVisible() ? View.VISIBLE : View.GONE);
                // The suggestion strip takes the bar's width while it shows; the menu otherwise.
                this$0.mKeyboardSwitcher.binding.topBar.menuView.setVisibility(state.showSuggestions ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public void onFeatureButtonClick(FeatureButtonState.FeatureButtonType button) {
            if (!this$0.mKeyboardSwitcher.openPanel(button) && button == FeatureButtonState.FeatureButtonType.THEMES) {
                // The theme picker is the home screen's themes tab (referring_screen 1).
                Intent intent = new Intent(this$0, com.ixtebex.home.HomeActivity.class);
                intent.putExtra("referring_screen", 1);
                prepareIntent(intent);
                this$0.startActivity(intent);
            }
        }
    }

    public static final class ChooserState {
        public boolean chooserOpen;

        public void setChooserOpen(boolean open) {
            this.chooserOpen = open;
        }
    }

    /** One input session: from the input view being shown until it is finished or the screen goes off. */
    public static final class InputSession {
        public long startedAt = -1L;
        /** The start in milliseconds since the epoch, as the session store keeps it. */
        private long startedAtMillis;

        public void start() {
            startedAt = SystemClock.elapsedRealtime();
            startedAtMillis = System.currentTimeMillis();
        }

        /** Keeps the ended session for the usage upload (AnalyticsManager.flush, at screen off). */
        public void end() {
            if (startedAt < 0) return;
            timber.log.Timber.Forest.d("Input session ended after %d ms", SystemClock.elapsedRealtime() - startedAt);
            startedAt = -1L;
            long start = startedAtMillis;
            long end = System.currentTimeMillis();
            app.common2.BackgroundExecutor.backgroundRunner.execute(() ->
                    com.ixtebex.analytics.usage.SessionDatabase.getInstance().sessionDao().insert(start, end));
        }
    }

    public interface ScreenOffListener {
        void onScreenOff();
    }

    /** The keyboard as its panels see it (emoji search engine, held text); see keyboard.KeyboardView. */
    public final keyboard.KeyboardView keyboardView = new keyboard.KeyboardView(this);
    /** Set while text the keyboard holds in keyboardView.viewState is to be typed, not the keys' input. */
    public boolean composing;

    public void setComposing(boolean composing) {
        this.composing = composing;
    }

    /** After the media search field was changed by the keyboard (e.g. cleared): keys and top bar follow it. */
    public void refreshSearchResults() {
        refreshInputState();
        refreshSuggestions();
    }

    /** The native layout variant (primary or alt 1) the user has selected. */
    public final app.language.LayoutVariant currentLayoutVariant() {
        return com.ixtebex.settings.SettingsStore.instance.getNativeLayoutType();
    }

    /** Follows the word being typed. */
    public static final class WordTracker {
        public String lastWord;
    }
}
