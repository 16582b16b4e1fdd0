/*
 * Moshi adapter that reads a JSON object into a map made by the factory and writes a map back as a
 * JSON object. Keys go through the keyReader and writer functions chosen by MapAdapterFactory;
 * values go through valueAdapter in both directions.
 */
package app.common2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** JSON adapter for maps. Null keys are rejected when writing. */
public final class MapAdapter extends JsonAdapter {
    public final Function0 factory;
    public final Function1 keyReader;
    public final JsonAdapter<Object> valueAdapter;
    public final Function2<JsonWriter, Object, Unit> writer;

    public MapAdapter(
            Function0 factory,
            Function1 keyReader,
            JsonAdapter<Object> valueAdapter,
            Function2<JsonWriter, Object, Unit> writer) {
        super();
        this.factory = factory;
        this.keyReader = keyReader;
        this.valueAdapter = valueAdapter;
        this.writer = writer;
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        // A new map is made for each call, so decoded results share no state.
        Map<Object, Object> result = (Map<Object, Object>) this.factory.invoke();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            Object key = this.keyReader.invoke(jsonReader);
            Object value = this.valueAdapter.fromJson(jsonReader);
            // If a name repeats in the input, put keeps the later value. For {"a":1,"a":2}, a maps
            // to 2.
            result.put(key, value);
        }
        jsonReader.endObject();
        return result;
    }

    @Override
    public final void toJson(JsonWriter jsonWriter,
                             Object obj) throws IOException {

        Map<Object, Object> map = (Map<Object, Object>) obj;
        // A null map becomes JSON null instead of an object.
        if (map == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.beginObject();
            for (java.util.Map.Entry<Object, Object> entry : map.entrySet()) {
                Object key = entry.getKey();
                // The object has already been opened at this point, so a null key aborts
                // mid-object, and the error names the writer path.
                if (key == null) {
                    throw new JsonDataException(
                            "Map key is null at " + jsonWriter.getPath());
                }
                // The key must be written as a name before its value, or the value would have no
                // name in the object.
                this.writer.invoke(jsonWriter, key);
                Object value = entry.getValue();
                this.valueAdapter.toJson(jsonWriter, value);
            }
            jsonWriter.endObject();
        }
    }
}
