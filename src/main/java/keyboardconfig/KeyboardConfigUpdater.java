package keyboardconfig;

import app.keyboard.input.KeyboardConfig;
import candidates.CandidateList;

/**
 * Finishes an input request off the main thread: waits for the request's candidates and hands them
 * to the request's handler (app.clipboard.ClipboardTask runs it on a background executor).
 */
public final class KeyboardConfigUpdater {
    /** How long to wait for the candidates before giving up on the request. */
    public static final long CANDIDATES_TIMEOUT_MS = 500L;

    private KeyboardConfigUpdater() {
    }

    /** Candidates that are not ready in time (or a null list) are not dispatched. */
    public static void apply(KeyboardConfig config) {
        CandidateList candidates = config.getSuggestionSource().awaitValue(CANDIDATES_TIMEOUT_MS);
        if (candidates != null) {
            config.dispatchEvent(candidates, true);
        }
    }
}
