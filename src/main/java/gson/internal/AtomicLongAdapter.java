/*
 * Wraps a number-reading adapter so that JSON values come back as AtomicLong. The delegate reads
 * the value, and the result is cast to Number and narrowed with longValue, so 2.9 becomes 2.
 */
package gson.internal;

import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicLong;

public final class AtomicLongAdapter extends TypeAdapter {

    public final TypeAdapter delegate;

    public AtomicLongAdapter(TypeAdapter typeAdapter) {
        delegate = typeAdapter;
    }

    @Override
    public final Object read(JsonReader jsonreader) throws MalformedURLException, UnknownHostException,
            InvalidJsonException {
       return new AtomicLong(((Number) delegate.read(jsonreader)).longValue());
    }
}
