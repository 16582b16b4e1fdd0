package com.ixtebex.suggestions.nativesuggestions.nativepredictor;

/**
 * The native-script word predictor. Its model runs in native code that the app does not ship, so
 * it never becomes ready and English lookups use the English dictionary alone.
 */
public final class NativePredictor {
    private static final NativePredictor INSTANCE = new NativePredictor();

    private volatile boolean ready;

    public static NativePredictor getInstance() {
        return INSTANCE;
    }

    public boolean isReady() {
        return ready;
    }
}
