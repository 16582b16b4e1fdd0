package prefs;

import android.content.SharedPreferences;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A set of strings kept under one preference key as a single string, each value followed by the
 * separator. The set is read once here; app.voice.TaskRunnable (kind 2) writes it back, holding the
 * set's monitor while it joins the values.
 */
public final class StringSetPrefs {
    public final SharedPreferences prefs;
    public final String key;
    public final String separator;
    /** The current values, in insertion order; synchronize on it to read or change it. */
    public final Set<String> values = Collections.synchronizedSet(new LinkedHashSet<>());

    public StringSetPrefs(SharedPreferences prefs, String key, String separator) {
        this.prefs = prefs;
        this.key = key;
        this.separator = separator;
        String stored = prefs.getString(key, null);
        if (stored != null && !stored.isEmpty()) {
            for (String value : stored.split(java.util.regex.Pattern.quote(separator))) {
                if (!value.isEmpty()) {
                    values.add(value);
                }
            }
        }
    }
}
