package app.common2;

import java.util.Map;

/** JSON adapter for maps. Null keys are rejected when writing. */
public final class MapAdapter extends tt.JsonAdapter {
    public final ou.Function0 factory;
    public final ou.Function1 keyReader;
    public final tt.JsonAdapter<Object> valueAdapter;
    public final ou.Function2<tt.JsonWriter, Object, au.Unit> writer;

    public MapAdapter(
            ou.Function0 factory,
            ou.Function1 keyReader,
            tt.JsonAdapter<Object> valueAdapter,
            ou.Function2<tt.JsonWriter, Object, au.Unit> writer) {
        super();
        this.factory = factory;
        this.keyReader = keyReader;
        this.valueAdapter = valueAdapter;
        this.writer = writer;
    }

    @Override
    public final Object fromJson(tt.JsonReader jsonReader) {
        // A new map per read, of the concrete type picked by the factory.
        Map<Object, Object> result = (Map<Object, Object>) this.factory.invoke();
        jsonReader.n();
        while (jsonReader.H()) {
            Object key = this.keyReader.invoke(jsonReader);
            Object value = this.valueAdapter.fromJson(jsonReader);
            // A duplicate key overwrites the earlier value, so the last one in the JSON wins.
            result.put(key, value);
        }
        jsonReader.x();
        return result;
    }

    @Override
    public final void toJson(tt.JsonWriter jsonWriter,
                             Object obj) {

        Map<Object, Object> map = (Map<Object, Object>) obj;
        // A null map takes its own path; no object is opened.
        if (map == null) {
            jsonWriter.L();
        } else {
            jsonWriter.n();
            for (java.util.Map.Entry<Object, Object> entry : map.entrySet()) {
                Object key = entry.getKey();
                if (key == null) {
                    // Thrown after earlier entries are written, which leaves the object open.
                    throw new tt.JsonDataException(
                            "Map key is null at " + jsonWriter.D());
                }
                // The key must be written before its value.
                this.writer.invoke(jsonWriter, key);
                Object value = entry.getValue();
                this.valueAdapter.toJson(jsonWriter, value);
            }
            jsonWriter.x();
        }
    }
}
