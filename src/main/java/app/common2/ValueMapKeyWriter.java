package app.common2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Writes a map key as a name using the key's own adapter. */
public final class ValueMapKeyWriter
        implements
        Function2<JsonWriter, Object, Unit> {
    public final JsonAdapter valueAdapter;

    public ValueMapKeyWriter(
            JsonAdapter valueAdapter) {
        this.valueAdapter = valueAdapter;
    }

    /**
     * Used for non-String key types. A key may only be written while the writer is inside an
     * object.
     */
    @Override
    public final Unit invoke(JsonWriter writer, Object k) {
        JsonWriter jsonWriter = writer;

        // Keys may only be written inside an object scope (non-empty or empty)
        try {
            jsonWriter.promoteValueToName();
            this.valueAdapter.toJson(jsonWriter,k);
        } catch (java.io.IOException e) {
            // Function2 cannot declare IOException; the writer's failure is passed on unchecked.
            throw new java.io.UncheckedIOException(e);
        }
        return Unit.INSTANCE;
    }
}
