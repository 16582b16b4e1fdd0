package app.remoteconfig2;

import kotlin.jvm.functions.Function0;

/**
 * A signal as seen by the clauses of one rule evaluation: same key and type as its SignalProperty,
 * with a value supplier that caches the first read.
 */
public final class SignalValue implements ConfigEntry {
    private final String key;
    private final ValueType type;
    private final Function0<?> value;

    public SignalValue(String key, ValueType type, Function0<?> value) {
        key.getClass();
        type.getClass();
        value.getClass();
        this.key = key;
        this.type = type;
        this.value = value;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public ValueType getType() {
        return type;
    }

    @Override
    public Function0<?> getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "SignalValue(key=" + key + ", type=" + type + ")";
    }
}
