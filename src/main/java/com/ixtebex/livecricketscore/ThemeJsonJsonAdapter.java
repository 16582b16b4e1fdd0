/*
 * Decodes ThemeJson by storing each colour in the slot of its name's index in NAMES. NAMES, the
 * options, the slot indexes and the ThemeJson constructor's argument order must therefore all line
 * up. toJson writes the colours back in that same order.
 */
package com.ixtebex.livecricketscore;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.EmptySet;

/**
 * The adapter that {@code @JsonClass(generateAdapter = true)} on ThemeJson asks Moshi for: four
 * optional colours by their JSON names.
 */
public final class ThemeJsonJsonAdapter extends JsonAdapter<ThemeJson> {
    private static final String[] NAMES = {"backgroundColor", "primaryColor", "secondaryColor", "textColor"};
    /**
     * Built from NAMES, so the index selectName returns is also the index into NAMES and colors.
     */
    private final JsonReader.Options options = JsonReader.Options.of(NAMES);
    private final JsonAdapter<String> colorAdapter;

    public ThemeJsonJsonAdapter(Moshi moshi) {
        // One String adapter serves all four colours.
        colorAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "backgroundColor");
    }

    @Override
    public ThemeJson fromJson(JsonReader reader) throws IOException {
        // Slots start as null. An absent colour stays null, a repeated key keeps its last value,
        // and nothing here rejects a JSON null.
        String[] colors = new String[NAMES.length];
        reader.beginObject();
        while (reader.hasNext()) {
            int index = reader.selectName(options);
            // -1 marks a name outside NAMES; the name and its value are skipped.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else {
                colors[index] = colorAdapter.fromJson(reader);
            }
        }
        reader.endObject();
        // Slot 0 is backgroundColor, 1 primaryColor, 2 secondaryColor and 3 textColor, in the
        // order of NAMES.
        return new ThemeJson(colors[0], colors[1], colors[2], colors[3]);
    }

    @Override
    public void toJson(JsonWriter writer, ThemeJson value) throws IOException {
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // The getters follow the order of NAMES, so colors[i] is written under NAMES[i].
        String[] colors = {value.getBackgroundColor(), value.getPrimaryColor(), value.getSecondaryColor(), value.getTextColor()};
        writer.beginObject();
        for (int i = 0; i < NAMES.length; i++) {
            writer.name(NAMES[i]);
            colorAdapter.toJson(writer, colors[i]);
        }
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ThemeJson)";
    }
}
