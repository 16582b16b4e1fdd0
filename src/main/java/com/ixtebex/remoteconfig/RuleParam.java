package com.ixtebex.remoteconfig;

import app.remoteconfig2.ValueType;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One remote-config param: its value type, the default text, and the conditional values (each a
 * RuleCondValue) tried in order. Decoded by RuleParamJsonAdapter.
 */
@JsonClass(generateAdapter = true)
public final class RuleParam {
    public final ValueType type;

    /** Used when no condition holds; may be null. */
    public final String defaultValue;

    public final List conditionalValues;

    /** The same list as conditionalValues, under the name RuleEvaluator reads. */
    public final List conditions;

    public RuleParam(@Json(name = "t") ValueType type, @Json(name = "def") String defaultValue,
            @Json(name = "cv") List conditionalValues) {
        type.getClass();
        conditionalValues.getClass();
        this.type = type;
        this.defaultValue = defaultValue;
        this.conditionalValues = conditionalValues;
        this.conditions = conditionalValues;
    }

    /**
     * Defaults constructor used by RuleParamJsonAdapter: bit 2 of mask set means "def" was absent
     * (null default), bit 4 that "cv" was absent (no conditional values).
     */
    public RuleParam(ValueType type, String defaultValue, List conditionalValues, int mask,
            DefaultConstructorMarker marker) {
        this(type, (mask & 2) != 0 ? null : defaultValue,
                (mask & 4) != 0 ? Collections.emptyList() : conditionalValues);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RuleParam)) {
            return false;
        }
        RuleParam ruleParam = (RuleParam) other;
        return type == ruleParam.type
                && (defaultValue == null ? ruleParam.defaultValue == null : defaultValue.equals(ruleParam.defaultValue))
                && conditionalValues.equals(ruleParam.conditionalValues);
    }

    @Override
    public int hashCode() {
        int result = type.hashCode();
        result = result * 31 + (defaultValue == null ? 0 : defaultValue.hashCode());
        return result * 31 + conditionalValues.hashCode();
    }

    @Override
    public String toString() {
        return "RuleParam(type=" + type + ", defaultValue=" + defaultValue + ", conditionalValues="
                + conditionalValues + ")";
    }
}
