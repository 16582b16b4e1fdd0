package app.common2;

import image.decode.Assertions;

/** Writes a map key as a name using the key's own adapter. */
public final class ValueMapKeyWriter
        implements
        ou.Function2<tt.JsonWriter, Object, au.Unit> {
    public final tt.JsonAdapter valueAdapter;

    public ValueMapKeyWriter(
            tt.JsonAdapter valueAdapter) {
        this.valueAdapter = valueAdapter;
    }

    /**
     * Used for non-String key types. A key may only be written while the writer is inside an
     * object.
     */
    @Override
    public final au.Unit invoke(tt.JsonWriter writer, Object k) {
        tt.JsonWriter jsonWriter = writer;

        int p = jsonWriter.Q();

        // Keys may only be written inside an object scope (non-empty or empty)
        if(p != 5 && p != 3){
            Assertions.fail("Nesting problem.");
            return null;
        }

        jsonWriter.G = true;
        this.valueAdapter.toJson(jsonWriter,k);
        return au.Unit.a;
    }
}
