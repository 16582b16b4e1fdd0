/*
 * Records per-session performance timings and uploads them together with device hardware and state
 * information. startMeasurement ties a Measurement to the current SessionState, addMetric attaches
 * extra durations, and finish appends one JSON record to that session's timings queue. flush
 * detaches the session and cancels pendingJob. Then, when hardware info, a state snapshot and at
 * least one timing exist, it posts a SessionPayload to the device_performance endpoint.
 * HardwareInfoLoader sets hardwareInfo.
 */
package app.analytics.performance;

import android.os.SystemClock;

import app.backend.SupabaseHeaders;
import app.common2.MainThreadUtils;
import app.network.ContentType;
import app.network.HttpMethod;
import app.network.IgnoreResponse;
import app.network.NetworkHolder;
import app.network.Request;
import app.network.RequestQueue;

import com.ixtebex.settings.SettingsStore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Job;

import org.json.JSONObject;

import requests.RequestRunnable;

import timber.log.Timber;

public final class DevicePerformanceAnalytics {
    public static volatile JSONObject hardwareInfo;
    public static Job pendingJob;
    public static volatile SessionState session;
    public static Job sessionJob;
    public static final DevicePerformanceAnalytics INSTANCE = new DevicePerformanceAnalytics();

    /** Ends the current session and uploads its timings, if there are any. */
    public static final void flush() {
        // Clearing session first makes later startMeasurement calls return null, while a
        // Measurement already holding the old SessionState still appends to its queue.
        SessionState sessionState = session;
        session = null;
        Job job = pendingJob;
        if (job != null) {
            job.cancel(null);
        }
        pendingJob = null;
        if (sessionState == null) {
            return;
        }
        JSONObject jSONObject = hardwareInfo;
        if (jSONObject == null) {
            return;
        }
        JSONObject stateSnapshot = sessionState.stateSnapshot;
        // Nothing is sent without a state snapshot or with an empty timings queue; the session is
        // already cleared, so those timings are dropped.
        if (stateSnapshot == null || sessionState.timings.isEmpty()) {
            return;
        }
        SettingsStore settingsStore = SettingsStore.instance;
        // The flag is read before being set to true, so only the first upload after it was false
        // carries hardware info, because SessionPayload omits it when hardwareSent is true.
        boolean hardwareSent = settingsStore.prefs.getBoolean("device_performance_sent_hardware_info", false);
        settingsStore.markTrueFlag("device_performance_sent_hardware_info");
        HttpMethod httpMethod = HttpMethod.POST;
        ContentType contentType = ContentType.JSON;
        // The response body is ignored; success is only logged.
        Function1<Object, Unit> callback = response -> {
            Timber.d("Device performance uploaded");
            return Unit.INSTANCE;
        };
        Object headers = SupabaseHeaders.writeHeaders;
        SessionPayload payload = new SessionPayload(hardwareSent, jSONObject, stateSnapshot, sessionState.timings);
        httpMethod.supportsBody();
        Request.RequestBody.StringBody body = new Request.RequestBody.StringBody(payload);
        // 20,000 ms, passed for two of the request's time arguments.
        long timeoutMs = 20 * 1000L;
        // ActionRunner(0) sets the flag back to false when invoked; it is the request's last
        // callback argument, so if the request invokes it the next upload includes the hardware
        // again.
        ActionRunner onError = new ActionRunner(0);
        IgnoreResponse responseParser = new IgnoreResponse();
        httpMethod.supportsBody();
        Request request = new Request<>(httpMethod, "https://project-backend.example/rest/v1/device_performance", body, contentType, (Map) headers, "DevicePerformanceAnalytics", null, timeoutMs, timeoutMs, 10000L, 0L, responseParser, callback, onError);
        RequestQueue requestQueue = NetworkHolder.getRequestQueue();
        // The request is handed to the queue from the main thread through RequestRunnable.
        MainThreadUtils.runOnMainThread(new RequestRunnable(request, 1, requestQueue));
    }

    /** Returns null when no session is running. */
    public static final Measurement startMeasurement(int i_2, String str) {
        SessionState sessionState = session;
        if (sessionState == null) {
            return null;
        }
        return new Measurement(str, i_2, sessionState);
    }

    /**
     * One timed operation: the clock starts in the constructor and stops at finish.
     */
    public static final class Measurement {
        public ConcurrentHashMap<String, Object> metrics;
        public final String name;
        public final int level;
        public final SessionState sessionState;
        public final long startNanos;

        public Measurement(String str, int i_2, SessionState sessionState) {
            this.name = str;
            this.level = i_2;
            this.sessionState = sessionState;
            this.startNanos = SystemClock.elapsedRealtimeNanos();
        }

        /** Stores a duration given in nanoseconds as milliseconds. */
        public final void addMetric(long nanos, String str) {
            // 2,500,000 ns becomes 2.5f ms; the map is created on first use, and a repeated name
            // replaces the earlier value.
            Float millis = nanos / 1E06F;
            ConcurrentHashMap<String, Object> concurrentHashMap = this.metrics;
            if (concurrentHashMap == null) {
                concurrentHashMap = new ConcurrentHashMap<>();
                this.metrics = concurrentHashMap;
            }
            concurrentHashMap.put(str, millis);
        }

        public final void finish() {
            try {
                SessionState sessionState = this.sessionState;
                if (sessionState == null) {
                    return;
                }
                // A start at 1,000,000,000 ns and finish at 1,004,000,000 ns gives 4.0 ms on the
                // elapsedRealtime clock.
                float fElapsedRealtimeNanos = (SystemClock.elapsedRealtimeNanos() - this.startNanos) / 1000000.0f;
                ConcurrentHashMap<String, Object> concurrentHashMap = this.metrics;
                ConcurrentLinkedQueue<JSONObject> timings = sessionState.timings;
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("k", this.name);
                jSONObject.put("d", Float.valueOf(fElapsedRealtimeNanos));
                jSONObject.put("l", this.level);
                if (concurrentHashMap != null) {
                    // Metrics are copied after k, d and l, so a metric with one of those names
                    // overwrites them.
                    for (Map.Entry<String, Object> entry : concurrentHashMap.entrySet()) {
                        jSONObject.put(entry.getKey(), entry.getValue());
                    }
                }
                timings.add(jSONObject);
            } catch (Throwable thrown) {
                // Rethrows JSONException or any other error unchecked, without wrapping it.
                throw sneakyThrow(thrown);
            }
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
