/*
 * Reads and writes ConfigJson as one JSON object, sending each value to an adapter for its type
 * that Moshi builds in the constructor. fromJson matches each key to its index in options, keeps
 * the last value it sees for that key, skips unknown keys, and builds ConfigJson only after the
 * object has closed and "theme" has turned up. toJson always writes all three keys.
 */
package com.ixtebex.livecricketscore;

import java.io.IOException;
import java.util.List;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;

/**
 * The adapter that {@code @JsonClass(generateAdapter = true)} on ConfigJson asks Moshi for: "theme"
 * is required; "assets" and "last_updated_time" default to none and 0. None of them may be null.
 */
public final class ConfigJsonJsonAdapter extends JsonAdapter<ConfigJson> {
    /**
     * The order here sets the indexes selectName returns (0 assets, 1 theme, 2 last_updated_time),
     * and the case labels in fromJson depend on it.
     */
    private final JsonReader.Options options = JsonReader.Options.of("assets", "theme", "last_updated_time");
    private final JsonAdapter<List<String>> assetsAdapter;
    private final JsonAdapter<ThemeJson> themeAdapter;
    private final JsonAdapter<Long> longAdapter;

    public ConfigJsonJsonAdapter(Moshi moshi) {
        // EmptySet means no qualifier annotations; the last argument is the property name passed
        // to Moshi.
        assetsAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), EmptySet.INSTANCE, "assetsUrls");
        themeAdapter = moshi.adapter(ThemeJson.class, EmptySet.INSTANCE, "themeJson");
        longAdapter = moshi.adapter(long.class, EmptySet.INSTANCE, "lastUpdatedTime");
    }

    @Override
    public ConfigJson fromJson(JsonReader reader) throws IOException {
        // These defaults stay when a key is absent. A key that appears twice keeps its last value.
        List<String> assets = CollectionsKt.emptyList();
        // Null here means the "theme" key has not been seen yet, which is checked after the loop.
        ThemeJson theme = null;
        long lastUpdatedTime = 0L;
        reader.beginObject();
        while (reader.hasNext()) {
            // A name that is not in options gives -1 and falls to default.
            switch (reader.selectName(options)) {
                case 0:
                    assets = assetsAdapter.fromJson(reader);
                    // An explicit JSON null is rejected, not replaced by the default: for example,
                    // "assets": null throws here.
                    if (assets == null) {
                        throw Util.unexpectedNull("assetsUrls", "assets", reader);
                    }
                    break;
                case 1:
                    theme = themeAdapter.fromJson(reader);
                    if (theme == null) {
                        throw Util.unexpectedNull("themeJson", "theme", reader);
                    }
                    break;
                case 2:
                    Long time = longAdapter.fromJson(reader);
                    if (time == null) {
                        throw Util.unexpectedNull("lastUpdatedTime", "last_updated_time", reader);
                    }
                    lastUpdatedTime = time;
                    break;
                default:
                    // skipName and then skipValue drop an unknown key together with its whole
                    // value, nested objects or arrays included.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        // A missing key is reported with missingProperty; an explicit null was already reported
        // above with unexpectedNull.
        if (theme == null) {
            throw Util.missingProperty("themeJson", "theme", reader);
        }
        return new ConfigJson(assets, theme, lastUpdatedTime);
    }

    @Override
    public void toJson(JsonWriter writer, ConfigJson value) throws IOException {
        // This adapter does not accept nulls; a nullSafe() wrapper handles them.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        // Keys are written in this fixed order whatever order they were read in.
        writer.name("assets");
        assetsAdapter.toJson(writer, value.getAssetsUrls());
        writer.name("theme");
        themeAdapter.toJson(writer, value.getThemeJson());
        writer.name("last_updated_time");
        longAdapter.toJson(writer, value.getLastUpdatedTime());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ConfigJson)";
    }
}
