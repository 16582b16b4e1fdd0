package app.common2;

import com.squareup.moshi.JsonWriter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Writes a string map key directly to the JSON writer. */
public final class StringMapKeyWriter implements Function2<JsonWriter, Object, Unit> {

    @Override
    public final Unit invoke(JsonWriter jsonWriter,
                                Object obj) {
        JsonWriter jsonWriter2 = jsonWriter;
        String str = (String) obj;
        // Writes the key as a name without an adapter. It is chosen only when the key type is
        // String, so the cast holds.
        try {
            jsonWriter2.name(str);
        } catch (java.io.IOException e) {
            // Function2 cannot declare IOException; the writer's failure is passed on unchecked.
            throw new java.io.UncheckedIOException(e);
        }
        return Unit.INSTANCE;
    }
}
