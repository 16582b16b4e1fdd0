/*
 * Stores favourite stickers in a preference. The constructor parses the JSON under
 * "favourite_stickers" with Gson into an ordered map from sticker key to metadata map, and
 * saveFavourites writes the whole map back. One shared instance is created lazily, through
 * StickerStateFactory(0), on the first getInstance call. Because the map keeps insertion order,
 * getRecentKeys returns keys in that order. The other lookups build fixed records from the key
 * without reading storage.
 */
package stickers.favourites;

import com.ixtebex.settings.SettingsStore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.common2.GsonHolder;

import app.stickers.custom.StickerPack;

import customstickers.CustomSticker;

import java.io.File;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;

import app.stickers.received.StickerInfo;

import stickers.config.DownloadConfig;


import stickers.ui.StickerDownloader;

public final class StickerRepository implements sticker.ui.StickerRepository {
    /**
     * Kotlin's lazy runs the factory once, on first getValue, and returns the same repository
     * after that.
     */
    public static final Lazy<StickerRepository> lazyInstance;

    /** The app-wide repository; same instance as {@link Companion#getInstance()}. */
    public static StickerRepository getInstance() {
        return Companion.getInstance();
    }
    /**
     * Public and mutable; changes reach storage only when saveFavourites() is called.
     */
    public final LinkedHashMap<String, Map<String, String>> favourites;

    public static final class Companion {
        public static StickerRepository getInstance() {
            return (StickerRepository) StickerRepository.lazyInstance.getValue();
        }
    }

    static {
        StickerStateFactory stickerStateFactory = new StickerStateFactory(0);
        lazyInstance = LazyKt.lazy(stickerStateFactory);
    }

    public StickerRepository() {
        Gson gson = GsonHolder.gson;
        // "[]" is the value used when the preference has never been written.
        String string = SettingsStore.instance.prefs.getString("favourite_stickers", "[]");
        Type type = GsonHolder.favouritesType;
        gson.getClass();
        Object parsed = gson.fromJson(string, TypeToken.get(type));
        // A null parse result throws NullPointerException here.
        parsed.getClass();
        this.favourites = (LinkedHashMap) parsed;
    }

    @Override
    public CustomSticker loadCustomSticker(File file) {
        return new CustomSticker(file, false, 0L, true);
    }

    @Override
    public void renameKey(String str, String str2) {
    }

    @Override
    public Map<String, String> getMetadata(String str) {
        // Returns null for a key that is not in the map.
        return (Map) this.favourites.get(str);
    }

    @Override
    public StickerInfo findSticker(String str) {
        int i = 4 & 4;
        // Builds a record from the key with fixed values; the map is not consulted.
        return new StickerInfo(str, 0L, 0L, "whatsapp", false, true);
    }

    @Override
    public StickerPack findPack(String str) {
        // parse splits the key into a Boolean and two Strings, which become the last three
        // constructor arguments.
        Triple parsed = StickerPack.Companion.parse(str);
        return new StickerPack(str, "custom", false, 0L, true, ((Boolean) parsed.getFirst()).booleanValue(), (String) parsed.getSecond(), (String) parsed.getThird());
    }

    @Override
    public List<String> getRecentKeys() {
        Set<String> keys = this.favourites.keySet();
        keys.getClass();
        // toList copies the keys, so later changes to the map do not alter the returned list.
        return CollectionsKt.toList((Iterable) keys);
    }

    @Override
    public StickerDownloader createDownloadTask(sticker.ui.StickerRepository stickerSource, DownloadConfig downloadConfig, String str, Map<String, String> map) {
        downloadConfig.getClass();
        // stickerSource is not used; the downloader is created with null in its place.
        return StickerDownloader.Companion.create(null, downloadConfig, str, map);
    }

    public final void saveFavourites() {
        SettingsStore settingsStore = SettingsStore.instance;
        Gson gson = GsonHolder.gson;
        Map<String, ? extends Map<String, String>> map = this.favourites;
        String json = gson.toJson(map, GsonHolder.favouritesType);
        // apply() queues the write and returns without waiting for it to finish.
        settingsStore.prefs.edit().putString("favourite_stickers", json).apply();
    }
}
