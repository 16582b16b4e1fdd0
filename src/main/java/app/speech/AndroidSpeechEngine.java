/*
 * Wraps an Android SpeechRecognizer as a SpeechEngine. The factory creates the recognizer, and the
 * constructor routes each RecognitionListener callback to the volatile listener. startListening
 * builds the recognition intent. Recognized text lists pass through VoiceFormattingState
 * replacements for the engine's language before they reach the callback. On API 33 and above the
 * session is segmented: each partial or segment result re-arms a 10-second timeoutTask on the
 * main-thread handler, which destroy, startListening, final results, errors and the end of a
 * segmented session each cancel. destroy clears the listener first, so later callbacks are
 * dropped, then stops, cancels and releases the recognizer.
 */
package app.speech;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import app.voice.VoiceFormattingState;

import app.accessibility.AccessibilityState;
import app.events.KeyboardService;
import app.remoteconfig.AppConfig;
import app.ui2.SpeechEndpoint;

import voice.recognizers.RecognitionCallback;
import voice.recognizers.SpeechEngine;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import timber.log.Timber;

public final class AndroidSpeechEngine implements SpeechEngine {
    /**
     * True only on API level 33 or higher. It chooses the segmented or single endpoint event,
     * which silence extras go into the intent, and whether partial and segment results arm the
     * timeout.
     */
    public static final boolean SEGMENTED_SESSION_SUPPORTED;

    public final SpeechRecognizer recognizer;

    public final String language;
    /**
     * Bound to the main looper, so timeoutTask runs on the main thread whichever thread posts it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    // Ends the session after a pause between segments
    public final StartupTask timeoutTask = new StartupTask(0, this);

    /**
     * Each callback reads this into a local before the null check, because destroy can set it to
     * null from another call at any time.
     */
    public volatile RecognitionCallback listener;

    public static final class Factory {
        /**
         * With the "androidsr_default_to_google" remote flag on, the recognizer binds to the given
         * componentName; otherwise it uses the device default service. requireNonNull throws
         * NullPointerException if creation returned null.
         */
        public static AndroidSpeechEngine create(KeyboardService context, ComponentName componentName, String primaryLanguage, RecognitionCallback callback) {
            SpeechRecognizer speechRecognizer;
            if (AppConfig.getBoolean("androidsr_default_to_google")) {
                speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context, componentName);
            } else {
                speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context);
            }
            return new AndroidSpeechEngine(Objects.requireNonNull(speechRecognizer), primaryLanguage, callback);
        }
    }

    static {
        boolean supported;
        if (Build.VERSION.SDK_INT >= 33) {
            supported = true;
        } else {
            supported = false;
        }
        SEGMENTED_SESSION_SUPPORTED = supported;
    }

    public AndroidSpeechEngine(SpeechRecognizer speechRecognizer, String str, RecognitionCallback recognitionCallback) {
        this.recognizer = speechRecognizer;
        this.language = str;
        this.listener = recognitionCallback;
        // The listener is installed once. Its methods forward to whatever callback is current, so
        // nothing needs re-registering after the callback is cleared.
        speechRecognizer.setRecognitionListener(new RecognitionListener() {
            public final void onBeginningOfSpeech() {
                RecognitionCallback callback = AndroidSpeechEngine.this.listener;
                if (callback != null) {
                    callback.onBeginningOfSpeech();
                }
            }

            public final void onBufferReceived(byte[] bytes) {
                Timber.Forest.d("onBufferReceived: %s", bytes);
            }

            // An empty final result list tells the callback the session produced no further text.
            // The pending timeout is cancelled first so StartupTask case 0 cannot deliver a second
            // empty result and destroy the engine.
            public final void onEndOfSegmentedSession() {
                AndroidSpeechEngine.this.cancelTimeout();
                RecognitionCallback callback = AndroidSpeechEngine.this.listener;
                if (callback != null) {
                    callback.onResults(CollectionsKt.emptyList());
                }
            }

            public final void onEndOfSpeech() {
                RecognitionCallback callback = AndroidSpeechEngine.this.listener;
                if (callback != null) {
                    SpeechEndpoint.Event segmented;
                    // This reports which endpointing mode is in use, so the callback can tell a
                    // pause between segments from the end of a single utterance.
                    if (SEGMENTED_SESSION_SUPPORTED) {
                        segmented = SpeechEndpoint.Event.Segmented.INSTANCE;
                    } else {
                        segmented = SpeechEndpoint.Event.Single.INSTANCE;
                    }
                    callback.onEndOfSpeech(segmented);
                }
            }

            public final void onError(int error) {
                // The timeout is cancelled before forwarding the error, so the session is not also
                // ended later with empty results.
                AndroidSpeechEngine.this.cancelTimeout();
                RecognitionCallback callback = AndroidSpeechEngine.this.listener;
                if (callback != null) {
                    callback.onError(error);
                }
            }

            public final void onEvent(int eventType, Bundle bundle) {
                Timber.Forest.d("onEvent");
            }

            public final void onPartialResults(Bundle bundle) {
                ArrayList<String> arrayList;
                AndroidSpeechEngine androidSpeechEngine = AndroidSpeechEngine.this;
                // The timeout is removed and then posted again, so at most one is pending. For
                // example, partials at 0 s and 4 s move the deadline to 14 s if nothing else
                // arrives.
                if (SEGMENTED_SESSION_SUPPORTED) {
                    androidSpeechEngine.cancelTimeout();
                    Handler handler = androidSpeechEngine.handler;
                    StartupTask startupTask = androidSpeechEngine.timeoutTask;
                    handler.postDelayed(startupTask, 10000);
                }
                // A missing bundle or a missing "results_recognition" list reaches the callback as
                // null, not as an empty list.
                if (bundle == null || (arrayList = bundle.getStringArrayList("results_recognition")) == null) {
                    arrayList = null;
                } else {
                    VoiceFormattingState voiceFormattingState = VoiceFormattingState.DEFAULT;
                    AndroidSpeechEngine speechEngine = AndroidSpeechEngine.this;
                    arrayList = VoiceFormattingState.VoiceReplacements.applyReplacements(speechEngine.language, arrayList);
                }
                RecognitionCallback callback = AndroidSpeechEngine.this.listener;
                if (callback != null) {
                    callback.onPartialResults(arrayList);
                }
            }

            public final void onReadyForSpeech(Bundle bundle) {
                RecognitionCallback callback = AndroidSpeechEngine.this.listener;
                if (callback != null) {
                    callback.onReadyForSpeech();
                }
            }

            public final void onResults(Bundle bundle) {
                ArrayList<String> arrayList;
                // Final results cancel the timeout so it cannot fire afterwards and destroy the
                // engine.
                AndroidSpeechEngine.this.cancelTimeout();
                if (bundle == null || (arrayList = bundle.getStringArrayList("results_recognition")) == null) {
                    arrayList = null;
                } else {
                    VoiceFormattingState voiceFormattingState = VoiceFormattingState.DEFAULT;
                    AndroidSpeechEngine androidSpeechEngine = AndroidSpeechEngine.this;
                    arrayList = VoiceFormattingState.VoiceReplacements.applyReplacements(androidSpeechEngine.language, arrayList);
                }
                RecognitionCallback callback = AndroidSpeechEngine.this.listener;
                if (callback != null) {
                    callback.onResults(arrayList);
                }
            }

            public final void onRmsChanged(float f) {
            }

            // Segment text goes to onPartialResults, followed by onSegmentEnd. The listener is
            // read separately for each call, so a destroy in between drops the second call.
            public final void onSegmentResults(Bundle bundle) {
                ArrayList<String> arrayList;
                AndroidSpeechEngine androidSpeechEngine = AndroidSpeechEngine.this;
                if (SEGMENTED_SESSION_SUPPORTED) {
                    androidSpeechEngine.cancelTimeout();
                    Handler handler = androidSpeechEngine.handler;
                    StartupTask startupTask = androidSpeechEngine.timeoutTask;
                    handler.postDelayed(startupTask, 10000);
                }
                ArrayList<String> stringArrayList = bundle.getStringArrayList("results_recognition");
                if (stringArrayList != null) {
                    VoiceFormattingState voiceFormattingState = VoiceFormattingState.DEFAULT;
                    AndroidSpeechEngine speechEngine = AndroidSpeechEngine.this;
                    arrayList = VoiceFormattingState.VoiceReplacements.applyReplacements(speechEngine.language, stringArrayList);
                } else {
                    arrayList = null;
                }
                RecognitionCallback callback = AndroidSpeechEngine.this.listener;
                if (callback != null) {
                    callback.onPartialResults(arrayList);
                }
                RecognitionCallback segmentCallback = AndroidSpeechEngine.this.listener;
                if (segmentCallback != null) {
                    segmentCallback.onSegmentEnd();
                }
            }
        });
    }

    /**
     * removeCallbacks removes only pending posts of this exact task and does nothing when none is
     * queued, so callers invoke it freely before re-arming or finishing.
     */
    public final void cancelTimeout() {
        this.handler.removeCallbacks(this.timeoutTask);
    }

    @Override
    public final void destroy() {
        // The listener is cleared before the recognizer is stopped, so any callback that arrives
        // after this point is not forwarded.
        this.listener = null;
        cancelTimeout();
        this.recognizer.stopListening();
        this.recognizer.cancel();
        this.recognizer.destroy();
    }

    @Override
    public final void startListening() {
        int silenceMillis;
        // A timer left from a previous session is removed so it cannot destroy the session being
        // started.
        cancelTimeout();
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        // This requests up to 10 hypotheses and enables partial results, which is what makes
        // onPartialResults fire.
        intent.putExtra("android.speech.extra.MAX_RESULTS", 10);
        intent.putExtra("android.speech.extra.PARTIAL_RESULTS", true);
        if (SEGMENTED_SESSION_SUPPORTED) {
            intent.putExtra("android.speech.extra.SEGMENTED_SESSION", "android.speech.extras.SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS");
            // Both silence lengths get the same value: 5000 ms while touch exploration is active,
            // otherwise 10000 ms.
            if (AccessibilityState.instance.isTouchExplorationActive()) {
                silenceMillis = 5000;
            } else {
                silenceMillis = 10000;
            }
            intent.putExtra("android.speech.extras.SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS", silenceMillis);
            intent.putExtra("android.speech.extras.SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS", silenceMillis);
        } else {
            // Below API 33, the complete silence, possibly-complete silence and minimum input
            // length are each fixed at 5000 ms.
            intent.putExtra("android.speech.extras.SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS", 5000);
            intent.putExtra("android.speech.extras.SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS", 5000);
            intent.putExtra("android.speech.extras.SPEECH_INPUT_MINIMUM_LENGTH_MILLIS", 5000);
        }
        // The engine's language goes into the intent; the same value selects the text replacements
        // applied to the results.
        intent.putExtra("android.speech.extra.LANGUAGE", this.language);
        intent.putExtra("android.speech.extra.EXTRA_ADDITIONAL_LANGUAGES", new String[0]);
        this.recognizer.startListening(intent);
    }
}
