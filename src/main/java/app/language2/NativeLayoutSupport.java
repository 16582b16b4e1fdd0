package app.language2;

/**
 * Global switch for suggestions on the native layout; KeyboardLayout.NATIVE_LAYOUT.hasSuggestions()
 * returns it. On by default: every flavor has a predictor for the native layout
 * (LanguageScripts.getPredictorType() never returns NONE).
 */
public final class NativeLayoutSupport {

    public static volatile boolean suggestionsEnabled = true;

    private NativeLayoutSupport() {
    }
}
