package com.ixtebex.suggestions.nativesuggestions.smartpredictor;

import config.RemoteConfig;

import perf.PerfTrace;

import features.FeatureGate;

import resources.ResourceIds;

import suggestion.Suggestion;

import prediction.ContextUtils;

import prediction.PredictionResult;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;

import com.ixtebex.settings.AppSettings;

import telemetry.Telemetry;

import debug.DebugFlags;

import logging.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class SmartPredictor {
    private static SmartPredictor instance;
    private final AssetManager assets;
    private final Context appContext;
    private final HashSet<String> abusiveWords = new HashSet<>();
    // Holds the model handle
    private long modelHandle = 0;
    private boolean loadFailed = false;
    private boolean loading = false;
    // Whether abusive words are filtered out of the predictions or not
    private boolean considerAbusiveWords = true;
    // Feature gate to manage whether the smart predictor feature is enabled or not.
    private final FeatureGate featureGate;

    private SmartPredictor(Context context, FeatureGate gate) {
        featureGate = gate;
        assets = context.getAssets();
        // The application context is held so the singleton does not keep a shorter-lived context
        // alive.
        appContext = context.getApplicationContext();
    }

    /**
     * The first call's context and gate are kept, and arguments from later calls are ignored.
     */
    public static SmartPredictor getInstance(Context context, FeatureGate gate) {
        if (instance == null) {
            instance = new SmartPredictor(context, gate);
        }
        return instance;
    }

    private void loadModel() {
        if (shouldSkipLoad()) return;

        PerfTrace trace = Telemetry.performance().newTrace("marisa_precache_load");
        trace.start();

        loading = true;
        modelHandle =
                loadModelNative(
                        "smart.db",
                        "smart.db.map",
                        "smart.db.counts",
                        "next_word_lm.fst",
                        assets);
        Logger.debug("Loaded model");

        // A handle of 0 means the load failed. Once loadFailed is set, shouldSkipLoad blocks every
        // later load, because releaseModel only resets it when a handle exists.
        if (modelHandle == 0) {
            loadFailed = true;
            Telemetry.crashReporter().recordException(new Exception("Failed to load next word model to memory."));
        } else {
            loadAbusiveWords();
            loading = false;
        }

        trace.stop();
    }

    private synchronized void loadAbusiveWords() {
        try {
            abusiveWords.clear();
            // The list is filled only when the remote flag is on. If the flag is off or the
            // resource read throws, the set stays empty and nothing is filtered.
            if (RemoteConfig.getBoolean("next_word_abusive_filter")) {
                String[] words =
                        appContext.getResources().getStringArray(ResourceIds.abusive_words_array);
                abusiveWords.addAll(Arrays.asList(words));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Prevents a second load while one is in progress, after a failure, when a model is already
     * held, or when the feature is off.
     */
    private boolean shouldSkipLoad() {
        return !featureGate.isEnabled() || isModelLoaded() || loadFailed || loading;
    }

    public synchronized void releaseModel() {
        try {
            abusiveWords.clear();
            // The handle is zeroed after the native release so isModelLoaded reports false from
            // then on.
            if (modelHandle != 0) {
                Logger.debug("Cleared model");
                releaseNative(modelHandle);
                modelHandle = 0;
                loadFailed = false;
                loading = false;
            }
        } catch (Exception e) {
            Logger.debug("onDestroy %s", e);
        }
    }

    public void releaseModelAsync() {
        // Releases the loaded model in the background.
        if (!isModelLoaded()) return;

        AsyncTask.execute(this::releaseModel);
    }

    public void loadModelAsync() {
        if (shouldSkipLoad()) return;

        // The load runs on AsyncTask's shared background executor, so callers return before the
        // model is ready.
        AsyncTask.execute(this::loadModel);
    }

    // Whether the native model has been loaded into memory or not.
    public boolean isModelLoaded() {
        return modelHandle != 0;
    }

    @Override
    protected void finalize() throws Throwable {
        releaseModel();
        super.finalize();
    }

    public boolean isReady() {
        return featureGate.isEnabled() && isModelLoaded();
    }

    /*
     Spell correct the input using the loaded model.
    */
    public synchronized String correctSpelling(String text) {
        PerfTrace t = null;
        if (DebugFlags.isEnabled()) {
            t = Telemetry.performance().newTrace("smart_predictor_lookup_transliteration");
            t.start();
        }
        String correctedText = spellCorrect(modelHandle, text);
        if (t != null) t.stop();
        return correctedText;
    }

    /*
    Get predictions from the loaded native model
     */
    public synchronized PredictionResult predict(String context, String prefix, int maxSuggestions) {
        // With filtering off, an empty set is passed instead of clearing abusiveWords, so the
        // loaded list survives for later calls.
        final HashSet<String> abusiveWordsToConsider =
                considerAbusiveWords ? abusiveWords : new HashSet<>();
        List<String> contextWords =
                ContextUtils.extractContextWords(context, abusiveWordsToConsider, "hindi");
        Logger.debug("Context : \"%s\"", contextWords.toString());
        boolean isPrefixEmpty = prefix.isEmpty();

        // An empty prefix with no usable context returns an empty result without calling into the
        // model.
        if (isPrefixEmpty && !ContextUtils.hasValidContext(contextWords))
            return new PredictionResult(
                    new ArrayList<>(), new ArrayList<>(), false, "");

        PerfTrace pt = null;
        if (DebugFlags.isEnabled()) {
            pt =
                    Telemetry.performance()
                            .newTrace(
                                    (isPrefixEmpty)
                                            ? "smart_predictor_next_word"
                                            : "smart_predictor_prefix_search");
            pt.start();
        }

        // Native class method call for getting predictions
        String[] preds =
                predictNative(
                        modelHandle,
                        contextWords.toArray(new String[0]),
                        prefix.toLowerCase(Locale.ENGLISH),
                        maxSuggestions);
        // The trace is stopped here because this early return skips the stop at the end.
        if (preds == null || preds.length == 0) {
            if (pt != null) pt.stop();
            return new PredictionResult(
                    new ArrayList<>(), new ArrayList<>(), false, "");
        }

        final List<String> predArray = new ArrayList<>(Arrays.asList(preds));
        Logger.debug("Returned : \"%s\"", predArray.toString());
        // String array format:
        // [debug_str] , [prefix_en] , [prediction_0] , [prob_0] , [word_en_0]
        // , [prediction_1] , [prob_1] , [word_en_1] ......
        String debugString = predArray.get(0);
        predArray.remove(0);
        String prefixEn = predArray.get(0);
        predArray.remove(0);

        ArrayList<Suggestion> suggestions = new ArrayList<>();
        ArrayList<Float> probabilities = new ArrayList<>();
        int prefixIndex = -1;
        // The rest of the array is read in triples (prediction, probability, English word), so its
        // length must be a multiple of 3. A shorter last group throws IndexOutOfBoundsException.
        for (int i = 0; i < predArray.size(); i = i + 3) {
            String pred = predArray.get(i);
            String prob = predArray.get(i + 1);
            String predEnWord = predArray.get(i + 2);

            if (pred == null || pred.isEmpty())
                throw new RuntimeException("Prediction null for prefix : " + prefixEn);
            if (prob == null || prob.isEmpty())
                throw new RuntimeException("Probability null for prefix : " + prefixEn);
            if (predEnWord == null)
                throw new RuntimeException("Word en full null for prefix : " + prefixEn);
            // to use abusive filter or not
            if (abusiveWordsToConsider.contains(pred)) {
                // If prefix is empty, skip the word, else stop at it
                if (isPrefixEmpty) continue;
                else break;
            }
            // Float.parseFloat throws NumberFormatException if the probability text is not
            // numeric.
            probabilities.add(Float.parseFloat(prob));
            suggestions.add(
                    new Suggestion(
                            (isPrefixEmpty)
                                    ? Suggestion.Type.NEXT_WORD_NATIVE
                                    : Suggestion.Type.CONTEXT_PREFIX_SEARCH_NATIVE,
                            prefixEn,
                            predEnWord,
                            pred));
            // Keeps only the first suggestion whose English word equals the prefix. An empty
            // prefix never matches, so next-word results never get reordered.
            if (!prefixEn.isEmpty() && predEnWord.equals(prefixEn) && prefixIndex == -1) {
                prefixIndex = suggestions.size() - 1;
            }
        }

        // Move the prefix word to the first position, if it was already present in the suggestions
        // list
        if (prefixIndex != -1 && prefixIndex != 0) {
            // Moves the match to the front. For example, [a, b, P] with prefixIndex 2 becomes [P,
            // a, b]. Probabilities are moved the same way, so they keep lining up by position with
            // the suggestions.
            Suggestion s = suggestions.remove(prefixIndex);
            suggestions.add(0, s);
            probabilities.add(0, probabilities.remove(prefixIndex));
        }

        // Send the debug string to telemetry if it is non-empty.
        if (!(debugString == null
                || debugString.isEmpty()
                || AppSettings.getInstance().hasFlag("smartpredictor_debug_string"))) {
            Telemetry.crashReporter().log("Preds :" + suggestions);
            Telemetry.crashReporter().log("Probs :" + probabilities);
            Telemetry.crashReporter().log("Word en :" + prefixEn);
            Telemetry.crashReporter().log("Debug string : " + debugString);
            Telemetry.crashReporter().recordException(new Exception("SmartPredictorInvalidState"));
            AppSettings.getInstance().setFlag("smartpredictor_debug_string");
        }

        if (pt != null) pt.stop();

        return new PredictionResult(
                suggestions, probabilities, (prefixIndex != -1), prefixEn);
    }

    /* Whether to consider the abusive words or not. */
    public void setShouldConsiderAbusiveWords(boolean shouldConsiderAbusiveWords) {
        considerAbusiveWords = shouldConsiderAbusiveWords;
    }

    /** Native methods for the model */

    // Declare the native method for loading the model from the asset files
    private native long loadModelNative(
            String modelFile,
            String keyMapFile,
            String wordCountsFile,
            String lmFile,
            AssetManager assetManager);

    // Declare the native method for getting predictions from the model from a sentence
    // (context + prefix)
    private native String[] predictNative(
            long modelPtr, String[] contextWords, String prefixWord, int maxResults);

    // Declare the native method for spell checking the input.
    private native String spellCorrect(long modelPtr, String inputWord);

    // Declare the native method for releasing the model from the memory
    private native void releaseNative(long modelPtr);
}
