/*
 * Reads and writes StringClause as a JSON object with keys "p" (property), "op" (operator), "v"
 * (list of strings), "not" (negate) and "ci" (case-insensitive). Property, operator and values are
 * required and must not be null. The two flags are optional, and each clears its own bit in a mask
 * when read. With both flags present the public constructor is used; otherwise a reflectively
 * found constructor receives the mask and StringClause chooses defaults for the absent flags.
 * toJson emits all five keys every time.
 */
package com.ixtebex.remoteconfig;


import kotlin.collections.EmptySet;


import java.lang.reflect.Constructor;
import java.util.List;

import rules.Operator;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
public final class StringClauseJsonAdapter extends JsonAdapter<StringClause> {

    public final JsonReader.Options options;

    public final JsonAdapter<String> propertyAdapter;

    public final JsonAdapter<Operator> operatorAdapter;

    public final JsonAdapter<List<String>> valuesAdapter;

    /**
     * One Boolean adapter serves both flags because they share a type.
     */
    public final JsonAdapter<Boolean> booleanAdapter;

    public volatile Constructor<StringClause> constructorCache;

    public StringClauseJsonAdapter(Moshi moshi) {
        // Index order is 0 "p", 1 "op", 2 "v", 3 "not", 4 "ci"; the error messages below name the
        // first two "property_" and "operator_".
        this.options = JsonReader.Options.of("p", "op", "v", "not", "ci");
        Class<String> stringClass = String.class;
        EmptySet emptySet = EmptySet.INSTANCE;
        this.propertyAdapter = moshi.adapter(stringClass, emptySet, "property");
        this.operatorAdapter = moshi.adapter(Operator.class, emptySet, "operator");
        this.valuesAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), emptySet, "values");
        this.booleanAdapter = moshi.adapter(Boolean.TYPE, emptySet, "negate");
    }

    @Override
    public StringClause fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        // These start as false, but on the reflective path the mask decides: a flag whose bit is
        // still set takes StringClause's own default rather than this false.
        Boolean negate = false;
        Boolean caseInsensitive = false;
        // Each optional property that was read clears its bit; set bits take their defaults.
        int mask = -1;
        String property = null;
        Operator operator = null;
        List<String> values = null;
        // Keys may arrive in any order, and a repeated key overwrites the earlier value while its
        // bit stays cleared.
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                property = this.propertyAdapter.fromJson(reader);
                if (property == null) {
                    throw Util.unexpectedNull("property_", "p", reader);
                }
            } else if (index == 1) {
                operator = this.operatorAdapter.fromJson(reader);
                if (operator == null) {
                    throw Util.unexpectedNull("operator_", "op", reader);
                }
            } else if (index == 2) {
                values = this.valuesAdapter.fromJson(reader);
                if (values == null) {
                    throw Util.unexpectedNull("values", "v", reader);
                }
            } else if (index == 3) {
                Boolean parsedNegate = this.booleanAdapter.fromJson(reader);
                if (parsedNegate == null) {
                    throw Util.unexpectedNull("negate", "not", reader);
                }
                boolean booleanValue = parsedNegate.booleanValue();
                // -9 clears the 8 bit, marking "not" as present.
                mask &= -9;
                negate = Boolean.valueOf(booleanValue);
            } else if (index == 4) {
                Boolean parsedCaseInsensitive = this.booleanAdapter.fromJson(reader);
                if (parsedCaseInsensitive == null) {
                    throw Util.unexpectedNull("caseInsensitive", "ci", reader);
                }
                caseInsensitive = Boolean.valueOf(parsedCaseInsensitive.booleanValue());
                // -17 clears the 16 bit, marking "ci" as present.
                mask &= -17;
            }
        }
        reader.endObject();
        // -25 is -1 with both the 8 and 16 bits cleared; for {"p":"a","op":...,"v":[],"not":true}
        // the mask is -9, so the reflective path runs and only "ci" is defaulted.
        if (mask == -25) {
            // Required keys are checked in the order p, op, v, so the first missing one in that
            // order is the one reported.
            if (property == null) {
                throw Util.missingProperty("property_", "p", reader);
            }
            if (operator == null) {
                throw Util.missingProperty("operator_", "op", reader);
            }
            if (values != null) {
                return new StringClause(property, operator, values, negate.booleanValue(), caseInsensitive.booleanValue());
            }
            throw Util.missingProperty("values", "v", reader);
        }
        try {
            Constructor<StringClause> constructor = this.constructorCache;
            if (constructor == null) {
                // The parameters mirror the public constructor, followed by the int mask and the
                // marker type that distinguishes this constructor.
                constructor = StringClause.class.getDeclaredConstructor(new Class[]{String.class, Operator.class, List.class, Boolean.TYPE, Boolean.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorCache = constructor;
            }
            if (property == null) {
                throw Util.missingProperty("property_", "p", reader);
            }
            if (operator == null) {
                throw Util.missingProperty("operator_", "op", reader);
            }
            if (values == null) {
                throw Util.missingProperty("values", "v", reader);
            }
            // The boxed Booleans are passed as they are, and reflection unboxes them into the two
            // boolean parameters.
            StringClause newInstance = constructor.newInstance(property, operator, values, negate, caseInsensitive, Integer.valueOf(mask), null);
            return newInstance;
        } catch (ReflectiveOperationException e) {
            throw rethrow(e);
        }
    }

    @Override
    public void toJson(JsonWriter writer, StringClause stringClause) throws IOException {
        StringClause stringClause_ = stringClause;
        if (stringClause_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("p");
        this.propertyAdapter.toJson(writer, stringClause_.property);
        writer.name("op");
        this.operatorAdapter.toJson(writer, stringClause_.operator);
        writer.name("v");
        this.valuesAdapter.toJson(writer, stringClause_.values);
        writer.name("not");
        JsonAdapter<Boolean> adapter = this.booleanAdapter;
        // negate is written under "not" and caseInsensitive under "ci", matching indexes 3 and 4
        // in the read options.
        adapter.toJson(writer, Boolean.valueOf(stringClause_.negate));
        writer.name("ci");
        adapter.toJson(writer, Boolean.valueOf(stringClause_.caseInsensitive));
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(StringClause)";
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
