package app.remoteconfig;

import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Local overrides: the values AppConfig.setValue saved in the app_config preferences, by key.
 * AppConfig consults them before remote and registered values.
 */
public final class AppConfigOverrides {
    /** Prefix of the custom option lists AppConfig keeps in the same preferences. */
    private static final String CUSTOM_OPTIONS_PREFIX = "custom_options_2_";

    public static final Object lock = new Object();

    /** Replaced as a whole under lock, so readers never see a half-built map. */
    public static volatile Map<String, Object> values = Collections.emptyMap();

    static {
        refresh(false);
    }

    private AppConfigOverrides() {
    }

    /**
     * Reloads the overrides from preferences. With clear, the saved overrides are removed first
     * (custom option lists are kept), so every key falls back to its remote or registered value.
     */
    public static void refresh(boolean clear) {
        SharedPreferences prefs = AppConfig.getPrefs();
        synchronized (lock) {
            if (clear) {
                SharedPreferences.Editor editor = prefs.edit();
                for (String key : prefs.getAll().keySet()) {
                    if (!key.startsWith(CUSTOM_OPTIONS_PREFIX)) {
                        editor.remove(key);
                    }
                }
                editor.apply();
            }
            HashMap<String, Object> loaded = new HashMap<>();
            for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (value == null || key.startsWith(CUSTOM_OPTIONS_PREFIX)) {
                    continue;
                }
                // setValue stores double settings as float; they are read back as Double so they
                // match the registered Double default.
                if (value instanceof Float) {
                    value = ((Float) value).doubleValue();
                }
                loaded.put(key, value);
            }
            values = Collections.unmodifiableMap(loaded);
        }
    }
}
