package utils;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

import timber.log.Timber;

/**
 * Parses JSON text with the given parser and keeps the last result, so asking again for the same
 * text does not parse it again. Text the parser rejects (an exception) gives null.
 */
public final class JsonCache<T> {
    private final Function1<String, T> parser;
    private String lastJson;
    private T lastValue;
    private boolean hasValue;

    public JsonCache(Function1<String, T> parser) {
        this.parser = parser;
    }

    public synchronized T parse(String json) {
        if (hasValue && Objects.equals(json, lastJson)) {
            return lastValue;
        }
        T value;
        try {
            value = parser.invoke(json);
        } catch (Exception e) {
            Timber.e(e, "Could not parse cached JSON");
            value = null;
        }
        lastJson = json;
        lastValue = value;
        hasValue = true;
        return value;
    }
}
