package translation;

/**
 * The keyboard's translation session. While it is enabled and has a language, voice input
 * recognizes speech in that language instead of the keyboard's voice mode.
 */
public final class SpeechSession {
    /** True while the translation panel is open. */
    public boolean enabled;
    private SessionResult result;

    /** Opens the session for the given language. */
    public void start(LanguageInfo language) {
        this.result = new SessionResult(language);
        this.enabled = true;
    }

    /** Closes the session and forgets its language. */
    public void stop() {
        this.enabled = false;
        this.result = null;
    }

    /** The current result, or null before start or after stop. */
    public SessionResult getResult() {
        return result;
    }
}
