package app.remoteconfig;

import app.module.AppModule;
import app.remoteconfig2.RemoteConfigFetcher;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Remote config values that take effect once activated, and the analytics extras configured per
 * event. Both maps start empty and are replaced whole, never changed in place, so a reader sees
 * either the old map or the new one. An empty defaults map is a valid state: setup then has nothing
 * to wait for.
 */
public final class RemoteConfigDefaults {
    /** Activated values by config key. */
    public static volatile Map<String, Object> defaults = Collections.emptyMap();

    /**
     * Extra params by analytics event name. AnalyticsLogger puts them into the event's bundle,
     * over any param of the same name.
     */
    public static volatile Map<String, Map<String, String>> eventParams = Collections.emptyMap();

    private RemoteConfigDefaults() {
    }

    /**
     * Activates the values of the last successful fetch. With overwrite, a fetched value replaces
     * the activated one under the same key; without it, only keys not yet activated are added.
     * Keys missing from the fetch keep their activated value.
     */
    public static synchronized void activate(boolean overwrite) {
        RemoteConfigFetcher fetcher = (RemoteConfigFetcher) AppModule.getRemoteConfig();
        Map<?, ?> fetched = (Map<?, ?>) fetcher.cachedValue;
        LinkedHashMap<String, Object> merged = new LinkedHashMap<>(defaults);
        for (Map.Entry<?, ?> entry : fetched.entrySet()) {
            String key = (String) entry.getKey();
            if (overwrite || !merged.containsKey(key)) {
                merged.put(key, entry.getValue());
            }
        }
        defaults = Collections.unmodifiableMap(merged);
    }
}
