package com.ixtebex.remoteconfig;

import app.remoteconfig2.ComparisonOp;

import com.squareup.moshi.Json;

import java.util.Objects;

import kotlin.text.StringsKt;

import rules.RuleClause;

/**
 * Compares a whole-number signal with value ("signal op value"). Decoded by Moshi's
 * reflective adapter from "p", "op", "v" and "not"; the private constructor supplies the defaults
 * for absent keys.
 */
public final class LongClause implements RuleClause {
    @Json(name = "p")
    public final String property;

    @Json(name = "op")
    public final ComparisonOp operator;

    @Json(name = "v")
    public final long value;

    @Json(name = "not")
    public final boolean negate;

    private LongClause() {
        this.property = "";
        this.operator = ComparisonOp.EQ;
        this.value = 0L;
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

    /** The signal may hold a number or its text; a missing or unparseable value never matches. */
    @Override
    public boolean matches(Object signal) {
        Object current = StringClause.signalValue(signal);
        Long parsed = current instanceof Number ? Long.valueOf(((Number) current).longValue())
                : current instanceof String ? StringsKt.toLongOrNull((String) current) : null;
        if (parsed == null || operator == null) {
            return false;
        }
        return operator.holds(Long.compare(parsed.longValue(), value));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LongClause)) {
            return false;
        }
        LongClause clause = (LongClause) other;
        return Objects.equals(property, clause.property) && operator == clause.operator
                && Long.compare(value, clause.value) == 0 && negate == clause.negate;
    }

    @Override
    public int hashCode() {
        int result = Objects.hashCode(property);
        result = result * 31 + (operator == null ? 0 : operator.hashCode());
        result = result * 31 + Long.hashCode(value);
        return result * 31 + Boolean.hashCode(negate);
    }

    @Override
    public String toString() {
        return "LongClause(property=" + property + ", operator=" + operator + ", value=" + value
                + ", negate=" + negate + ")";
    }
}
