package utils;

import com.google.gson.Gson;

/**
 * Shared Gson instances for the JSON stored in preferences: the list of last consumed recents
 * (a list of longs) and the clipboard entries.
 */
public final class JsonUtils {
    /** Reads and writes the last consumed recents list. */
    public static final Gson longListConverter = new Gson();
    /** Reads the pinned, recent and main clipboard entries. */
    public static final Gson clipConverter = new Gson();

    private JsonUtils() {
    }
}
