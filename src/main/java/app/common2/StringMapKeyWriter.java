package app.common2;

/** Writes a string map key directly to the JSON writer. */
public final class StringMapKeyWriter implements ou.Function2<tt.JsonWriter, Object, au.Unit> {

    @Override
    public final au.Unit invoke(tt.JsonWriter jsonWriter,
                                Object obj) {
        tt.JsonWriter jsonWriter2 = jsonWriter;
        String str = (String) obj;
        // Writes the key as a name without an adapter. It is chosen only when the key type is
        // String, so the cast holds.
        jsonWriter2.H(str);
        return au.Unit.a;
    }
}
