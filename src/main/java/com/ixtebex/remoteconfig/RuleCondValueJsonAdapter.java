/*
 * Reads and writes RuleCondValue as a JSON object with short keys "c" (condition), "v" (value) and
 * "d" (useAppDefault), delegating each value to an adapter resolved from the given Moshi. fromJson
 * records in a bit mask which optional keys appeared. When both appeared it calls the ordinary
 * constructor; otherwise it calls a reflectively found constructor that receives the mask, so
 * RuleCondValue supplies the missing defaults. The condition is required and must not be null.
 */
package com.ixtebex.remoteconfig;


import kotlin.collections.EmptySet;


import java.lang.reflect.Constructor;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
public final class RuleCondValueJsonAdapter extends JsonAdapter<RuleCondValue> {

    public final JsonReader.Options options;

    public final JsonAdapter<String> conditionAdapter;

    public final JsonAdapter<String> valueAdapter;

    public final JsonAdapter<Boolean> useAppDefaultAdapter;

    /**
     * Filled on the first use of the defaults path; volatile so other threads see the cached
     * constructor once written, and a race only repeats the same lookup.
     */
    public volatile Constructor<RuleCondValue> constructorCache;

    public RuleCondValueJsonAdapter(Moshi moshi) {
        // Option order fixes the indexes that selectName returns: 0 condition, 1 value, 2
        // useAppDefault.
        this.options = JsonReader.Options.of("c", "v", "d");
        Class<String> stringClass = String.class;
        EmptySet emptySet = EmptySet.INSTANCE;
        this.conditionAdapter = moshi.adapter(stringClass, emptySet, "condition");
        this.valueAdapter = moshi.adapter(String.class, emptySet, "value");
        this.useAppDefaultAdapter = moshi.adapter(Boolean.TYPE, emptySet, "useAppDefault");
    }

    @Override
    public RuleCondValue fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        // Each optional property that was read clears its bit; set bits take their defaults.
        int mask = -1;
        String cond = null;
        String v = null;
        boolean useAppDefault = false;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // Unknown keys are skipped together with their values, so extra fields in the JSON do
            // not fail parsing.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                cond = this.conditionAdapter.fromJson(reader);
                if (cond == null) {
                    throw Util.unexpectedNull("condition", "c", reader);
                }
            } else if (index == 1) {
                // A JSON null is accepted here, unlike for the other two keys, and the key still
                // counts as present.
                v = this.valueAdapter.fromJson(reader);
                mask &= -3;
            } else if (index == 2) {
                Boolean parsed = this.useAppDefaultAdapter.fromJson(reader);
                if (parsed == null) {
                    throw Util.unexpectedNull("useAppDefault", "d", reader);
                }
                useAppDefault = parsed.booleanValue();
                mask &= -5;
            } else {
                continue;
            }
        }
        reader.endObject();
        // -7 is -1 with the 2 and 4 bits cleared, meaning both "v" and "d" were read; for example
        // {"c":"x","v":"1"} leaves the mask at -5 and takes the reflective path below.
        if (mask == -7) {
            if (cond != null) {
                return new RuleCondValue(cond, v, useAppDefault);
            }
            throw Util.missingProperty("condition", "c", reader);
        }
        try {
            Constructor<RuleCondValue> constructor = this.constructorCache;
            if (constructor == null) {
                constructor = RuleCondValue.class.getDeclaredConstructor(String.class, String.class, Boolean.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorCache = constructor;
            }
            if (cond == null) {
                throw Util.missingProperty("condition", "c", reader);
            }
            // The trailing null fills the marker parameter that identifies this defaults-aware
            // constructor.
            RuleCondValue newInstance = constructor.newInstance(cond, v, Boolean.valueOf(useAppDefault), Integer.valueOf(mask), null);
            return newInstance;
        } catch (ReflectiveOperationException e) {
            throw rethrow(e);
        }
    }

    @Override
    public void toJson(JsonWriter writer, RuleCondValue ruleCondValue) throws IOException {
        RuleCondValue ruleCondValue_ = ruleCondValue;
        if (ruleCondValue_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // All three keys are always written, so output read back by fromJson takes the direct
        // constructor path.
        writer.beginObject();
        writer.name("c");
        this.conditionAdapter.toJson(writer, ruleCondValue_.condition);
        writer.name("v");
        this.valueAdapter.toJson(writer, ruleCondValue_.value);
        writer.name("d");
        this.useAppDefaultAdapter.toJson(writer, Boolean.valueOf(ruleCondValue_.useAppDefault));
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(RuleCondValue)";
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
