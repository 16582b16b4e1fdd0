/*
 * Adapter returned for excluded types. When nullSafe is set, read skips the whole JSON value and
 * returns null. Otherwise the real adapter is looked up on first use, cached in the volatile field
 * and reused.
 */
package gson.internal;

import java.net.MalformedURLException;
import java.net.UnknownHostException;

public final class LazyTypeAdapter extends TypeAdapter {

    public final boolean nullSafe;
    public volatile TypeAdapter delegate;
    public final AdapterLookup factory;
    public final TypeToken typeToken;
    public final ExclusionFactory gson;

    public LazyTypeAdapter(ExclusionFactory gson1, boolean flag, AdapterLookup adapterlookup, TypeToken typetoken) {
        nullSafe = flag;
        factory = adapterlookup;
        typeToken = typetoken;
        gson = gson1;
    }

    @Override
    public final Object read(JsonReader jsonreader) throws MalformedURLException, UnknownHostException,
            InvalidJsonException {
        if (!nullSafe) {
            TypeAdapter adapter = delegate;
            if (adapter == null) {
                // Two threads may both see null and each do the lookup; the last write wins.
                // Because the field is volatile, a stored adapter is visible to later reads on any
                // thread.
                adapter = factory.getAdapter(gson, typeToken);
                delegate = adapter;
            }
            return adapter.read(jsonreader);
        }
        jsonreader.skipValue();
        return null;
    }
}
