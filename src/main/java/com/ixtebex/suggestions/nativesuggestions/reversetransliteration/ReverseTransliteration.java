/*
 * Converts an input by lowercasing it in the default locale and passing it to a native prediction
 * routine, then returns that routine's string array unchanged; a sampled share of calls is timed
 * under the trace name reverse_fst_lookup_transliteration.
 */
package com.ixtebex.suggestions.nativesuggestions.reversetransliteration;

import android.content.Context;

import flags.TransliterationFlags;

import java.util.Locale;

import app.module.AppModule;

import perf.PerformanceWrapper;
import perf.TraceThread;

import analytics2.Sampler;

public final class ReverseTransliteration {
    public static ReverseTransliteration instance;

    public ReverseTransliteration(Context context) {
        context.getAssets();
    }

    private final native String[] predictNative(long dbAddress, String input, int beamSize);

    public final String[] transliterate(String input) {
        TraceThread trace;
        // The trace exists only when the flag's sampling percentage picks this call, so trace may
        // be null and is checked before stopping.
        if (Sampler.isPercentSampled(TransliterationFlags.fstTraceSampling)) {
            PerformanceWrapper performance = AppModule.getPerformance();
            trace = new TraceThread(performance.firebasePerformance, "reverse_fst_lookup_transliteration");
            trace.start();
        } else {
            trace = null;
        }

        String value = input.toLowerCase(Locale.getDefault());
        String[] result = predictNative(0L, value, 1);

        if (trace != null) trace.stop();
        return result;
    }

    public ReverseTransliteration() {}
}
