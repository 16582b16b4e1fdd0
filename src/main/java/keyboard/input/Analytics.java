package keyboard.input;

import analytics2.Sampler;

import app.eventname.EventName;

import com.ixtebex.settings.SettingsStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * The raw analytics channel, the keyboard's session tracker, beside AnalyticsLogger's measurement
 * tracker: events with key-value params and keyboard-session events, each tagged with the install's
 * raw group. The server that collects raw events is not part of this program, so each event is
 * written to the log as one JSON object.
 */
public final class Analytics {
    private static String rawGroup;

    private Analytics() {
    }

    /** Assigns the raw group once per process; events tracked before that carry none. */
    public static synchronized void init() {
        if (rawGroup == null) {
            refresh();
        }
    }

    /**
     * Recomputes the raw group: the install's stable bucket (0 to 99) under the prefix that
     * analytics sampling uses for the install, so raw events line up with the sampled ones.
     */
    public static synchronized void refresh() {
        String installationId = SettingsStore.instance.getInstallationId();
        rawGroup = String.valueOf((int) Sampler.bucketOf("AnalyticsSampling", installationId));
    }

    public static synchronized String getRawGroup() {
        return rawGroup;
    }

    /**
     * Params come as key, value pairs, e.g. ("key", "sound", "value", "true"); a key without a
     * value is sent with null.
     */
    public static void track(EventName event, String... params) {
        Map<String, Object> values = new HashMap<>();
        for (int i = 0; i < params.length; i += 2) {
            if (params[i] != null) {
                values.put(params[i], i + 1 < params.length ? params[i + 1] : null);
            }
        }
        send(event.getEventName(), values);
    }

    public static void track(KeyboardSessionEvent event) {
        send(event.type, event.params);
    }

    private static void send(String name, Map<String, Object> params) {
        JSONObject json = new JSONObject();
        try {
            json.put("event", name);
            json.put("params", new JSONObject(params));
            json.put("raw_group", getRawGroup());
            json.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        Timber.tag("RawAnalytics").i(json.toString());
    }
}
