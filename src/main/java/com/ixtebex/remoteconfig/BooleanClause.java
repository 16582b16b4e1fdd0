package com.ixtebex.remoteconfig;

import com.squareup.moshi.Json;

import java.util.Objects;

import rules.RuleClause;

/**
 * Holds when a boolean signal equals value. Decoded by Moshi's reflective adapter from "p", "v"
 * and "not"; the private constructor supplies the defaults for absent keys.
 */
public final class BooleanClause implements RuleClause {
    @Json(name = "p")
    public final String property;

    @Json(name = "v")
    public final boolean value;

    @Json(name = "not")
    public final boolean negate;

    private BooleanClause() {
        this.property = "";
        this.value = true;
        this.negate = false;
    }

    @Override
    public String getSignalKey() {
        return property;
    }

    @Override
    public boolean isNegated() {
        return negate;
    }

    /** The signal may hold a Boolean or the exact text "true" or "false"; anything else fails. */
    @Override
    public boolean matches(Object signal) {
        Object current = StringClause.signalValue(signal);
        Boolean actual;
        if (current instanceof Boolean) {
            actual = (Boolean) current;
        } else if ("true".equals(current)) {
            actual = Boolean.TRUE;
        } else if ("false".equals(current)) {
            actual = Boolean.FALSE;
        } else {
            return false;
        }
        return actual.booleanValue() == value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BooleanClause)) {
            return false;
        }
        BooleanClause booleanClause = (BooleanClause) other;
        return Objects.equals(property, booleanClause.property) && value == booleanClause.value
                && negate == booleanClause.negate;
    }

    @Override
    public int hashCode() {
        int result = Objects.hashCode(property);
        result = result * 31 + Boolean.hashCode(value);
        return result * 31 + Boolean.hashCode(negate);
    }

    @Override
    public String toString() {
        return "BooleanClause(property=" + property + ", value=" + value + ", negate=" + negate + ")";
    }
}
