package dummyspeech;

import android.os.Handler;
import android.os.Looper;
import android.speech.SpeechRecognizer;

import app.ui2.SpeechEndpoint;
import app.voice.VoiceLanguage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

import voice.recognizers.RecognitionCallback;
import voice.recognizers.SpeechEngine;

/**
 * A speech engine that plays back a script from the remote "dummy_voice_config_json" instead of
 * recognizing speech, so voice typing can be tried and tested without a recognizer. The config
 * has one entry per voice mode, keyed by the mode's lower-case name:
 * <pre>
 * {"native": {"partial_results": ["नम", "नमस्ते"], "results": ["नमस्ते", "नमस्ते जी"],
 *             "interval_ms": 300}}
 * </pre>
 * "error" (a SpeechRecognizer error code) may replace "results". A mode without an entry, or a
 * config that does not parse, ends with ERROR_NO_MATCH / ERROR_CLIENT.
 */
public final class JsonConfigEngine implements SpeechEngine {
    private static final long DEFAULT_INTERVAL_MS = 300L;

    public final VoiceLanguage mode;
    public final String configJson;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile RecognitionCallback listener;

    public JsonConfigEngine(VoiceLanguage mode, String configJson, RecognitionCallback listener) {
        mode.getClass();
        configJson.getClass();
        this.mode = mode;
        this.configJson = configJson;
        this.listener = listener;
    }

    @Override
    public void startListening() {
        handler.removeCallbacksAndMessages(null);
        JSONObject script;
        try {
            script = new JSONObject(configJson).optJSONObject(mode.name().toLowerCase(Locale.ROOT));
        } catch (JSONException e) {
            Timber.e(e, "Invalid dummy_voice_config_json");
            post(0L, callback -> callback.onError(SpeechRecognizer.ERROR_CLIENT));
            return;
        }
        if (script == null) {
            post(0L, callback -> callback.onError(SpeechRecognizer.ERROR_NO_MATCH));
            return;
        }
        long interval = script.optLong("interval_ms", DEFAULT_INTERVAL_MS);
        long at = 0L;
        post(at, RecognitionCallback::onReadyForSpeech);
        at += interval;
        post(at, RecognitionCallback::onBeginningOfSpeech);
        for (String partial : strings(script.optJSONArray("partial_results"))) {
            at += interval;
            List<String> partials = Collections.singletonList(partial);
            post(at, callback -> callback.onPartialResults(partials));
        }
        at += interval;
        post(at, callback -> callback.onEndOfSpeech(SpeechEndpoint.Event.Single.INSTANCE));
        if (script.has("error")) {
            int error = script.optInt("error", SpeechRecognizer.ERROR_CLIENT);
            post(at, callback -> callback.onError(error));
        } else {
            List<String> results = strings(script.optJSONArray("results"));
            post(at, callback -> callback.onResults(results));
        }
    }

    @Override
    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    private void post(long delayMs, Step step) {
        handler.postDelayed(() -> {
            RecognitionCallback callback = listener;
            if (callback != null) {
                step.run(callback);
            }
        }, delayMs);
    }

    private static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }

    private interface Step {
        void run(RecognitionCallback callback);
    }
}
