package app.home;

import android.view.inputmethod.EditorInfo;

import app.events.KeyboardService;
import app.home.layout.HomePageViewModel;
import app.ui.actions.DeferredAction;

import com.ixtebex.keyboard.highlight.HighlightKeyboardOverlay;
import com.ixtebex.keyboard.highlight.KeyboardGuideHighlight;
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;

import keyboard.attrs.KeyboardKey;
import keyboard.geometry.KeyProximityLayout;

import theme.ThemeColors;

/**
 * The keyboard's side of the app's home page: while the keyboard types into the home page's
 * try-typing field and the page asked for it ({@link HomePageViewModel.HomeEffect#HIGHLIGHT_LANGUAGE_KEY}),
 * the language key is highlighted with the keyboard guide overlay, once per editor; the voice
 * typing card's field starts voice typing.
 */
public final class HomePageController {
    /** Code of the language (MA) key. */
    public static final int LANGUAGE_KEY_CODE = -16;

    public final KeyboardService service;
    /** Editor id (package:field) the highlight was last shown for, null before the first one. */
    public String highlightedInputId;

    public HomePageController(KeyboardService service) {
        this.service = service;
    }

    /**
     * Starts voice typing when the home page's voice typing card asked for it
     * ({@link HomePageViewModel.HomeEffect#START_VOICE}) and the editor is this app's try-typing
     * field. Voice input's cancel clears the request.
     */
    public void startVoiceIfAsked() {
        EditorInfo info = service.getCurrentInputEditorInfo();
        if (HomePageViewModel.pendingEffect == HomePageViewModel.HomeEffect.START_VOICE
                && info != null && service.getPackageName().equals(info.packageName)) {
            service.voiceInputController.tryStartVoice(true);
        }
    }

    /**
     * Highlights the language key when the home page asked for it and the current editor belongs
     * to this app. Without force it is shown only once for the same editor.
     */
    public void showIfNeeded(boolean force) {
        if (HomePageViewModel.pendingEffect != HomePageViewModel.HomeEffect.HIGHLIGHT_LANGUAGE_KEY) {
            return;
        }
        EditorInfo info = service.getCurrentInputEditorInfo();
        if (info == null || !service.getPackageName().equals(info.packageName) || !service.isKeyboardShown()) {
            return;
        }
        String inputId = service.currentInputId;
        if (!force && inputId != null && inputId.equals(highlightedInputId)) {
            return;
        }
        MainKeyboardView keyboardView = service.mKeyboardSwitcher.getMainKeyboardView();
        KeyProximityLayout keyboard = service.mKeyboardSwitcher.getKeyboard();
        if (keyboardView == null || keyboard == null) {
            return;
        }
        KeyboardKey key = keyboard.findKeyByCode(LANGUAGE_KEY_CODE);
        // Layouts without a language key (numpad, symbols) have nothing to highlight.
        if (key == null) {
            return;
        }
        KeyboardGuideHighlight guideHighlight = service.keyboardGuideHighlight;
        KeyboardGuideHighlight.Highlight highlight =
                new KeyboardGuideHighlight.Highlight(key, keyboardView, ThemeColors.current.keyHighlight);
        guideHighlight.keyboardGuideOverlay.inflateView(HighlightKeyboardOverlay.class)
                .show(highlight, new DeferredAction(1, guideHighlight));
        highlightedInputId = inputId;
    }
}
