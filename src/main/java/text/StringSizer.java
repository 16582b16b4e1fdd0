package text;

import java.nio.charset.StandardCharsets;

/** Storage size of text kept in preferences or JSON files, which store it as UTF-8. */
public final class StringSizer {
    private StringSizer() {
    }

    /** Bytes the string takes in UTF-8. */
    public static long sizeOf(String value) {
        return value.getBytes(StandardCharsets.UTF_8).length;
    }
}
