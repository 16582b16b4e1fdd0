package com.ixtebex.remoteconfig;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One conditional value of a RuleParam: the name of a condition in RemoteConfigData.conditions,
 * the value used when it holds, and whether the app's own default is used instead. Decoded by
 * RuleCondValueJsonAdapter.
 */
@JsonClass(generateAdapter = true)
public final class RuleCondValue {
    public final String condition;

    /** May be null. */
    public final String value;

    /** When set, a matching condition yields no value, so the app keeps its built-in default. */
    public final boolean useAppDefault;

    /** The same as condition, under the name RuleEvaluator reads. */
    public final String signal;

    /** The same as useAppDefault, under the name RuleEvaluator reads. */
    public final boolean negated;

    public RuleCondValue(@Json(name = "c") String condition, @Json(name = "v") String value,
            @Json(name = "d") boolean useAppDefault) {
        condition.getClass();
        this.condition = condition;
        this.value = value;
        this.useAppDefault = useAppDefault;
        this.signal = condition;
        this.negated = useAppDefault;
    }

    /**
     * Defaults constructor used by RuleCondValueJsonAdapter: bit 2 of mask set means "v" was
     * absent (null value), bit 4 that "d" was absent (false).
     */
    public RuleCondValue(String condition, String value, boolean useAppDefault, int mask,
            DefaultConstructorMarker marker) {
        this(condition, (mask & 2) != 0 ? null : value, (mask & 4) != 0 ? false : useAppDefault);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RuleCondValue)) {
            return false;
        }
        RuleCondValue ruleCondValue = (RuleCondValue) other;
        return condition.equals(ruleCondValue.condition)
                && (value == null ? ruleCondValue.value == null : value.equals(ruleCondValue.value))
                && useAppDefault == ruleCondValue.useAppDefault;
    }

    @Override
    public int hashCode() {
        int result = condition.hashCode();
        result = result * 31 + (value == null ? 0 : value.hashCode());
        return result * 31 + Boolean.hashCode(useAppDefault);
    }

    @Override
    public String toString() {
        return "RuleCondValue(condition=" + condition + ", value=" + value + ", useAppDefault="
                + useAppDefault + ")";
    }
}
