/*
 * Reads and writes the JSON object behind RemoteConfigData. Each of its two keys is handed whole
 * to a nested Moshi adapter built once in the constructor, and both results are checked before
 * RemoteConfigData is built. Unknown keys are skipped, and a key given twice keeps its last value.
 * A missing or null key fails with Moshi's JsonDataException.
 */
package com.ixtebex.remoteconfig;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;

import rules.RuleClause;

/**
 * The adapter that {@code @JsonClass(generateAdapter = true)} on RemoteConfigData asks Moshi for:
 * "conditions" and "params" are both required and must not be null.
 */
public final class RemoteConfigDataJsonAdapter extends JsonAdapter<RemoteConfigData> {

    /**
     * Index 0 of these options is "conditions" and index 1 is "params"; fromJson branches on those
     * numbers.
     */
    public final JsonReader.Options options;

    public final JsonAdapter<LinkedHashMap<String, List<RuleClause>>> conditionsAdapter;

    public final JsonAdapter<LinkedHashMap<String, RuleParam>> paramsAdapter;

    public RemoteConfigDataJsonAdapter(Moshi moshi) {
        this.options = JsonReader.Options.of("conditions", "params");
        // No qualifier annotations are passed, so moshi returns its ordinary adapter for each map
        // type; the last argument is the field name that Moshi puts in error messages.
        EmptySet emptySet = EmptySet.INSTANCE;
        // The clause lists resolve RuleClause through the adapter RemoteConfigData adds to moshi.
        this.conditionsAdapter = moshi.adapter(Types.newParameterizedType(LinkedHashMap.class, String.class,
                Types.newParameterizedType(List.class, RuleClause.class)), emptySet, "conditions");
        // Each map value is decoded by whatever adapter moshi resolves for RuleParam.
        this.paramsAdapter = moshi.adapter(Types.newParameterizedType(LinkedHashMap.class, String.class, RuleParam.class),
                emptySet, "params");
    }

    @Override
    public RemoteConfigData fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        LinkedHashMap<String, List<RuleClause>> conditions = null;
        LinkedHashMap<String, RuleParam> params = null;
        while (reader.hasNext()) {
            // selectName returns the position of the next name in options, or -1 for any other
            // key.
            int index = reader.selectName(this.options);
            if (index == -1) {
                // Both the name and its value must be skipped, or the reader would be left in the
                // middle of the unknown entry.
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                conditions = this.conditionsAdapter.fromJson(reader);
                // An explicit JSON null is rejected here, with a different error than a key that
                // is absent.
                if (conditions == null) {
                    throw Util.unexpectedNull("conditions", "conditions", reader);
                }
            } else if (index == 1) {
                params = this.paramsAdapter.fromJson(reader);
                if (params == null) {
                    throw Util.unexpectedNull("params", "params", reader);
                }
            }
        }
        reader.endObject();
        // These checks run after endObject, once every key has been seen, because the keys may
        // arrive in any order.
        if (conditions == null) {
            throw Util.missingProperty("conditions", "conditions", reader);
        }
        if (params == null) {
            throw Util.missingProperty("params", "params", reader);
        }
        return new RemoteConfigData(conditions, params);
    }

    @Override
    public void toJson(JsonWriter writer, RemoteConfigData value) throws IOException {
        // Writing null is refused; wrapping the adapter with nullSafe writes JSON null instead.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        // Keys are always written in the same order, conditions and then params.
        writer.name("conditions");
        this.conditionsAdapter.toJson(writer, value.conditions);
        writer.name("params");
        this.paramsAdapter.toJson(writer, value.params);
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(RemoteConfigData)";
    }
}
