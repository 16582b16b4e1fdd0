package app.stream;

import java.io.ByteArrayInputStream;

/** Reads in-memory streams. */
public final class StreamLoader {

    private StreamLoader() {
    }

    /** The bytes left in the stream, which is read to its end. */
    public static byte[] load(ByteArrayInputStream stream) {
        byte[] bytes = new byte[stream.available()];
        int read = stream.read(bytes, 0, bytes.length);
        return read == bytes.length ? bytes : java.util.Arrays.copyOf(bytes, Math.max(read, 0));
    }
}
