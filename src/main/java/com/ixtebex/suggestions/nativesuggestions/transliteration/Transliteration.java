/*
 * Runs on-device transliteration with a native model. loadModel loads the native library, opens
 * the model from app assets and keeps its handle. transliterate maps one input to a
 * TransliterationResult: Loading while isLoading is set, FallbackToOnline when the remote flag is
 * off or no handle exists, and otherwise the native predictions as candidates.
 */
package com.ixtebex.suggestions.nativesuggestions.transliteration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;


import candidates.CandidateList;
import candidates.HandwritingCandidateEntry;

import com.google.firebase.perf.metrics.Trace;



import java.util.ArrayList;
import java.util.Collections;

import app.module.AppModule;

import app.performance.PerformanceMonitor;
import app.perf.PerformanceTrace;

import app.analytics.performance.DevicePerformanceAnalytics;

import app.remoteconfig.AppConfig;

import analytics2.Sampler;


@SuppressLint("StaticFieldLeak")
public class Transliteration {
    public static Transliteration instance;
    /**
     * Zero means no model is loaded; volatile so a handle written by loadModel is seen by threads
     * that later call transliterate.
     */
    public volatile long modelHandle = 0;
    public volatile boolean loadFailed = false;
    public volatile boolean isLoading = false;
    public final AssetManager assets;

    public Transliteration(Context context) {
        this.assets = context.getAssets();
    }

    public static void loadModel(Transliteration transliteration) {
        // Null check on the performance instance before tracing
        AppModule.getFirebasePerformance().performance.getClass();
        Trace modelLoadingTrace = AppModule.getFirebasePerformance().performance.newTrace("fst_load");
        modelLoadingTrace.start();

        // Catches both a native library that cannot be linked and runtime failures in the model
        // load, so these failures still reach the trace stop and the flag updates below.
        try {
            System.loadLibrary("playwright");
            transliteration.modelHandle =
                    transliteration.loadModelNative("transliteration.db", transliteration.assets);
        } catch (UnsatisfiedLinkError | RuntimeException e) {
            // The handle stays zero, so the check below reports the load as failed.
        }
        modelLoadingTrace.stop();
        // Cleared whether or not the load worked, so later transliterate calls stop returning
        // Loading.
        transliteration.isLoading = false;
        if (transliteration.modelHandle == 0) {
            transliteration.loadFailed = true;
            AppModule.getFirebaseCrashlytics()
                    .recordException(new Exception("Failed to load fst model to memory."));
        }
    }

    private native long loadModelNative(String dbPath, AssetManager assetManager);

    private native String[] predictNative(long dbAddress, String input, int beamSize);

    public final TransliterationResult transliterate(final String input) {
        if (isLoading) {
            return TransliterationResult.Loading.INSTANCE;
        }

        // isLoading is tested first, so a load in progress reports Loading even when the remote
        // flag is off.
        if (!AppConfig.getBoolean("offline_t13n") || modelHandle == 0) {
            return TransliterationResult.FallbackToOnline.INSTANCE;
        }

        PerformanceTrace trace;
        if (Sampler.isPercentSampled(SampleRate.FST_LOOKUP_TRACE)) {
            PerformanceMonitor performanceWrapper = AppModule.getFirebasePerformance();
            trace = new PerformanceTrace(performanceWrapper.performance, "fst_lookup_transliteration");
            trace.start();
        } else {
            trace = null;
        }

        DevicePerformanceAnalytics.Measurement performance =
                DevicePerformanceAnalytics.startMeasurement(input.length(), "t");

        // Lowercases with the default locale and asks the native side for predictions with a beam
        // size of 12.
        String[] results = predictNative(modelHandle, input.toLowerCase(), 12);

        // A null array becomes an empty Fetched result; the measurement and trace are closed
        // first, as on the normal path.
        if (results == null) {
            if (performance != null) performance.finish();
            if (trace != null) trace.stop();
            return new TransliterationResult.Fetched(Collections.emptyList());
        }

        ArrayList<CandidateList.CandidateItem> final_result = new ArrayList<>(results.length);

        // Empty or null strings are dropped, so native output ["a", "", "b"] yields two
        // candidates, each paired with the original, not lowercased, input.
        for (String candidate : results) {
            if (!TextUtils.isEmpty(candidate)) {
                HandwritingCandidateEntry entry =
                        new HandwritingCandidateEntry(
                                HandwritingCandidateEntry.Kind.FST, input, candidate);
                final_result.add(CandidateList.CandidateItem.toCandidateItem(entry, null, false));
            }
        }

        if (performance != null) performance.finish();

        if (trace != null) trace.stop();
        return new TransliterationResult.Fetched(Collections.unmodifiableList(final_result));
    }
}
