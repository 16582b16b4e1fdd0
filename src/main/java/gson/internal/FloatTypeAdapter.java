/*
 * Reads a JSON number as a Float by narrowing nextDouble's result; a JSON null is consumed and
 * yields null.
 */
package gson.internal;

public final class FloatTypeAdapter extends TypeAdapter {

    @Override
    public final Object read(JsonReader jsonreader) {
        // token 9 is NULL
        if (jsonreader.peek() == 9) {
            jsonreader.nextNull();
            return null;
        }
        return Float.valueOf((float)jsonreader.nextDouble());
    }
}
