package common;

import com.squareup.moshi.JsonAdapter;

/**
 * Parses JSON text, typically a remote config value, into T with a fixed Moshi adapter. Unlike
 * app.common2.JsonParser it never throws: a missing, blank or malformed value gives null, so callers
 * can fall back to their bundled defaults.
 */
public final class JsonLoader<T> {
    public final JsonAdapter<T> adapter;

    public JsonLoader(JsonAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /** Returns the parsed value, or null for null, blank or unparsable JSON. */
    public final T parse(String json) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return adapter.fromJson(json);
        } catch (Exception e) {
            return null;
        }
    }
}
