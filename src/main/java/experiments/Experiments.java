package experiments;

/** Experiment switches that the app itself sets. */
public final class Experiments {
    /** Turns off the native English predictor. */
    public static volatile boolean nativeSuggestionsDisabled;

    private Experiments() {
    }
}
