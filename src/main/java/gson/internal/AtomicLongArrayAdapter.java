/*
 * Reads a JSON array into an AtomicLongArray. Each element goes through the element adapter, is
 * narrowed to a long and is buffered in a list. Once the closing bracket is consumed, the buffer
 * is copied into an array sized to the element count.
 */
package gson.internal;

import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLongArray;

public final class AtomicLongArrayAdapter extends TypeAdapter {

    public final TypeAdapter elementAdapter;

    public AtomicLongArrayAdapter(TypeAdapter typeAdapter) {
        elementAdapter = typeAdapter;
    }

    @Override
    public final Object read(JsonReader jsonreader) throws MalformedURLException, UnknownHostException,
            InvalidJsonException {
        ArrayList arraylist = new ArrayList();
        jsonreader.beginArray();
        while (jsonreader.hasNext()) {
            arraylist.add(Long.valueOf(((Number)elementAdapter.read(jsonreader)).longValue()));
        }

        jsonreader.endArray();
        // The count is known only after the whole array has been read, which is why values are
        // buffered first. An empty JSON array gives a zero-length AtomicLongArray.
        int i = arraylist.size();
        AtomicLongArray atomiclongarray = new AtomicLongArray(i);
        for (int j = 0; j < i; j++) {
            atomiclongarray.set(j, ((Long)arraylist.get(j)).longValue());
        }

        return atomiclongarray;
    }
}
