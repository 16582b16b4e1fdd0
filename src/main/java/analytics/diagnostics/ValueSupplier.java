package analytics.diagnostics;

import functions.Supplier;
import params.ParamMap;

import java.io.Serializable;

import org.json.JSONObject;

/** Supplies either a string value or a map value serialized as JSON. */
public final class ValueSupplier implements Supplier {
    public final int kind;
    public final Serializable value;

    public ValueSupplier(int kind, Serializable value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object get() {
        // Kind 0 returns the value as a String. Any other kind expects a ParamMap and returns it
        // serialized as JSON text.
        switch (kind) {
            case 0:
                return (String) value;
            default:
                return new JSONObject((ParamMap) value).toString();
        }
    }
}
