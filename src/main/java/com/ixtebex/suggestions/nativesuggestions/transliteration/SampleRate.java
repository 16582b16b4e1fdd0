package com.ixtebex.suggestions.nativesuggestions.transliteration;

/**
 * Sampling rates, in percent as Sampler.isPercentSampled takes them, for the performance traces of
 * the offline transliteration lookups.
 */
public final class SampleRate {

    /** Share of Jalnero lookups that record a "jalnero_lookup" performance trace: 1 in 100. */
    public static final double PERFORMANCE_TRACE = 1.0d;

    /** Share of offline FST lookups that record a "fst_lookup_transliteration" trace: 1 in 100. */
    public static final double FST_LOOKUP_TRACE = 1.0d;

    private SampleRate() {
    }
}
