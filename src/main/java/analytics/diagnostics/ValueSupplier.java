package analytics.diagnostics;

import kotlin.collections.builders.MapBuilder;
import kotlin.jvm.functions.Function0;

import java.io.Serializable;

import org.json.JSONObject;

/** Supplies either a string value or a map value serialized as JSON. */
public final class ValueSupplier implements Function0 {
    public final int kind;
    public final Serializable value;

    public ValueSupplier(int kind, Serializable value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Kind 0 returns the value as a String. Any other kind expects a MapBuilder and returns it
        // serialized as JSON text.
        switch (kind) {
            case 0:
                return (String) value;
            default:
                return new JSONObject((MapBuilder) value).toString();
        }
    }
}
