package aliases;

import android.content.Context;

import app.common2.GsonHolder;
import app.module.AppModule;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

import logging.AppLogger;

/**
 * Old emoji keys mapped to the keys that replaced them, read once from the app's assets
 * (ALIASES_ASSET, a JSON object of old key to new key). Without the asset the map is empty, so
 * no key is renamed.
 */
public final class EmojiAliases {
    public static final String ALIASES_ASSET = "emoji_aliases.json";

    private static final Type MAP_TYPE = new TypeToken<HashMap<String, String>>() {
    }.getType();

    /** All aliases, loaded on first use. */
    public static final Lazy<HashMap<String, String>> lazyAliases = LazyKt.lazy(EmojiAliases::load);

    private EmojiAliases() {
    }

    private static HashMap<String, String> load() {
        Context context = AppModule.getAppContext();
        try (Reader reader = new InputStreamReader(context.getAssets().open(ALIASES_ASSET), StandardCharsets.UTF_8)) {
            HashMap<String, String> aliases = GsonHolder.gson.fromJson(reader, MAP_TYPE);
            return aliases != null ? aliases : new HashMap<>();
        } catch (IOException | JsonParseException e) {
            AppLogger.e("Emoji aliases not loaded from " + ALIASES_ASSET, e);
            return new HashMap<>();
        }
    }
}
