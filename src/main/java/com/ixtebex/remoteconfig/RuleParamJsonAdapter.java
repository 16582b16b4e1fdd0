/*
 * Converts RuleParam to and from a JSON object keyed "t" (type), "def" (default value) and "cv"
 * (list of RuleCondValue), using adapters the given Moshi resolves for each type. fromJson records
 * in a bit mask which of the optional keys "def" and "cv" were present. When both were, it builds
 * the object directly; otherwise it goes through a cached reflective constructor that takes the
 * mask, so RuleParam fills in the rest. The type is required and cannot be null.
 */
package com.ixtebex.remoteconfig;


import kotlin.collections.EmptySet;


import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Objects;

import app.remoteconfig2.ValueType;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
public final class RuleParamJsonAdapter extends JsonAdapter<RuleParam> {

    public final JsonReader.Options options;

    public final JsonAdapter<ValueType> typeAdapter;

    public final JsonAdapter<String> defaultAdapter;

    public final JsonAdapter<List<RuleCondValue>> conditionalValuesAdapter;

    public volatile Constructor<RuleParam> constructorCache;

    public RuleParamJsonAdapter(Moshi moshi) {
        this.options = JsonReader.Options.of("t", "def", "cv");
        Class<ValueType> valueTypeClass = ValueType.class;
        EmptySet emptySet = EmptySet.INSTANCE;
        this.typeAdapter = moshi.adapter(valueTypeClass, emptySet, "type");
        this.defaultAdapter = moshi.adapter(String.class, emptySet, "default");
        // The list adapter is requested by parameterized type, so each element goes through
        // whatever adapter Moshi holds for RuleCondValue.
        this.conditionalValuesAdapter = moshi.adapter(Types.newParameterizedType(List.class, RuleCondValue.class), emptySet, "conditionalValues");
    }

    @Override
    public RuleParam fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        // Each optional property that was read clears its bit; set bits take their defaults.
        int mask = -1;
        ValueType type = null;
        String defaultValue = null;
        List<RuleCondValue> conditionalValues = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                // A null type is rejected at once; a missing type is only detected after the
                // object ends.
                type = this.typeAdapter.fromJson(reader);
                if (type == null) {
                    throw Util.unexpectedNull("type", "t", reader);
                }
            } else if (index == 1) {
                // The default may be JSON null; reading it still clears the 2 bit, so a null
                // default is passed through rather than replaced.
                defaultValue = this.defaultAdapter.fromJson(reader);
                mask &= -3;
            } else if (index == 2) {
                // An empty list is accepted; only JSON null is an error.
                conditionalValues = this.conditionalValuesAdapter.fromJson(reader);
                if (conditionalValues == null) {
                    throw Util.unexpectedNull("conditionalValues", "cv", reader);
                }
                mask &= -5;
            } else {
                continue;
            }
        }
        reader.endObject();
        // -7 means the 2 ("def") and 4 ("cv") bits were both cleared; since a null "cv" throws
        // above, requireNonNull below cannot fail on this path.
        if (mask == -7) {
            if (type != null) {
                return new RuleParam(type, defaultValue, Objects.requireNonNull(conditionalValues));
            }
            throw Util.missingProperty("type", "t", reader);
        }
        try {
            Constructor<RuleParam> constructor = this.constructorCache;
            if (constructor == null) {
                constructor = RuleParam.class.getDeclaredConstructor(ValueType.class, String.class, List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorCache = constructor;
            }
            if (type == null) {
                throw Util.missingProperty("type", "t", reader);
            }
            // With input holding only "t", the mask stays -1, so the constructor is told to
            // default both the default value and the conditional values, and RuleParam substitutes
            // its own values for those slots.
            RuleParam newInstance = constructor.newInstance(type, defaultValue, conditionalValues, Integer.valueOf(mask), null);
            return newInstance;
        } catch (ReflectiveOperationException e) {
            // A failure inside the constructor arrives wrapped in InvocationTargetException and
            // propagates as that checked exception without being converted.
            throw rethrow(e);
        }
    }

    @Override
    public void toJson(JsonWriter writer, RuleParam ruleParam) throws IOException {
        RuleParam ruleParam_ = ruleParam;
        if (ruleParam_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Keys are written in the same order fromJson lists them, though reading does not depend
        // on key order.
        writer.beginObject();
        writer.name("t");
        this.typeAdapter.toJson(writer, ruleParam_.type);
        writer.name("def");
        this.defaultAdapter.toJson(writer, ruleParam_.defaultValue);
        writer.name("cv");
        this.conditionalValuesAdapter.toJson(writer, ruleParam_.conditionalValues);
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(RuleParam)";
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
