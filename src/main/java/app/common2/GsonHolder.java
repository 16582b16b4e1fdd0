package app.common2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app-wide Gson instance and the generic types it reads and writes from preferences.
 */
public final class GsonHolder {
    /** Shared Gson; Gson is thread-safe, so one instance serves every caller. */
    public static final Gson gson = new Gson();

    /** Favourite stickers: each sticker key mapped to its metadata, in insertion order. */
    public static final Type favouritesType =
            new TypeToken<LinkedHashMap<String, Map<String, String>>>() {
            }.getType();

    /** A plain JSON array of strings, such as the hidden sticker paths. */
    public static final Type stringListType = new TypeToken<List<String>>() {
    }.getType();

    private GsonHolder() {
    }
}
