package app.common2;

import com.squareup.moshi.JsonAdapter;

import java.io.IOException;

/**
 * Parses JSON text into T with a fixed Moshi adapter.
 */
public final class JsonParser<T> {
    public final JsonAdapter<T> adapter;

    public JsonParser(JsonAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /**
     * Malformed JSON or a shape the adapter rejects throws; the literal null gives null.
     */
    public T parse(String json) throws IOException {
        return adapter.fromJson(json);
    }
}
