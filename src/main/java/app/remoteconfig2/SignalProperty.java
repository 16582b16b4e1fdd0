package app.remoteconfig2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * A device signal that remote-config rules may reference by key. Each property registers itself
 * in keyToProperty when created; a later property with the same key replaces the earlier one.
 * RuleClauseAdapter picks the clause type from getType, and RuleEvaluator reads the values.
 */
public final class SignalProperty implements ConfigEntry {
    public static final Companion Companion = new Companion();

    /**
     * Registered signals by key, in registration order. Not a ConcurrentHashMap: the adapter looks
     * up a possibly null key.
     */
    public static final Map<String, SignalProperty> keyToProperty =
            Collections.synchronizedMap(new LinkedHashMap<String, SignalProperty>());

    private final String key;
    private final ValueType type;
    private final Function0<?> value;

    public SignalProperty(String key, ValueType type, Function0<?> value) {
        key.getClass();
        type.getClass();
        value.getClass();
        this.key = key;
        this.type = type;
        this.value = value;
        keyToProperty.put(key, this);
    }

    /**
     * Snapshot of all registered signals, in registration order.
     */
    public static List<SignalProperty> getSignals() {
        synchronized (keyToProperty) {
            return new ArrayList<>(keyToProperty.values());
        }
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
        return "SignalProperty(key=" + key + ", type=" + type + ")";
    }

    /**
     * Kotlin-style companion; the registry itself is the static keyToProperty.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
