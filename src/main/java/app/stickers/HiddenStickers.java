/*
 * Holds the set of hidden sticker paths, read from settings when an instance is built; the shared
 * instance is created lazily on first access. The paths are stored as a JSON string list under
 * hidden_stickers, defaulting to an empty list, and each one is normalised before it is added.
 */
package app.stickers;

import com.ixtebex.settings.SettingsStore;
import com.google.gson.Gson;

import app.common2.GsonHolder;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.stickers.received.WhatsAppStickerUtils;

public final class HiddenStickers {
    public static final Lazy instance = LazyKt.lazy(HiddenStickers::new);
    public final HashSet<String> hiddenStickers = new HashSet<>();

    public HiddenStickers() {
        Gson gson = GsonHolder.gson;
        String string = SettingsStore.instance.prefs.getString("hidden_stickers", "[]");
        Type type = GsonHolder.stringListType;
        // getClass() makes a null gson instance fail here with a NullPointerException.
        gson.getClass();
        for (String str : gson.<List<String>>fromJson(string, type)) {
            // Paths that normalise to the same string are stored only once.
            this.hiddenStickers.add(WhatsAppStickerUtils.normalizeWhatsAppPath(str));
        }
    }
}
