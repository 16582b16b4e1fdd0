package app.stickers;

import au.u_2;

import com.ixtebex.settings.SettingsStore;
import com.google.gson.Gson;

import common.ViewState;

import java.lang.reflect.Type;
import java.util.HashSet;

import app.stickers.received.WhatsAppStickerUtils;

public final class HiddenStickers {
    public static final u_2 instance = new u_2<>(new ProviderFactory(0));
    public final HashSet<String> hiddenStickers = new HashSet<>();

    public HiddenStickers() {
        Gson gson = ViewState.gson;
        // A missing preference reads as "[]", so the set starts empty.
        String string = SettingsStore.instance.prefs.getString("hidden_stickers", "[]");
        Type type = ViewState.stringListType;
        gson.getClass();
        // Paths are normalized on load, so any lookup in this set must normalize its path the same
        // way.
        for (String str : gson.c(string, new ct.a_2<>(type))) {
            this.hiddenStickers.add(WhatsAppStickerUtils.normalizeWhatsAppPath(str));
        }
    }
}
