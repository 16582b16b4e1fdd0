/*
 * Decides whether a numeric signal compares with a fixed decimal as the rule asks. matches reads
 * the signal through StringClause.signalValue, turns a number or numeric text into a double, and
 * passes the sign of Double.compare to the operator. The negate flag is only reported through
 * isNegated, because matches never applies it.
 */
package com.ixtebex.remoteconfig;

import app.remoteconfig2.ComparisonOp;

import com.squareup.moshi.Json;

import java.util.Objects;

import kotlin.text.StringsKt;

import rules.RuleClause;

/**
 * Compares a decimal signal with value ("signal op value"). Decoded by Moshi's
 * reflective adapter from "p", "op", "v" and "not"; the private constructor supplies the defaults
 * for absent keys.
 */
public final class DoubleClause implements RuleClause {
    @Json(name = "p")
    public final String property;

    @Json(name = "op")
    public final ComparisonOp operator;

    @Json(name = "v")
    public final double value;

    @Json(name = "not")
    public final boolean negate;

    /**
     * Any field whose key appears in the JSON is overwritten after this runs, so only absent keys
     * keep these values: an empty property, EQ, 0.0 and no negation.
     */
    private DoubleClause() {
        this.property = "";
        this.operator = ComparisonOp.EQ;
        this.value = 0.0;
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
        // An Integer 3 becomes 3.0 and the text "2.5" becomes 2.5; non-numeric text, a Boolean or
        // a null value all leave parsed null.
        Double parsed = current instanceof Number ? Double.valueOf(((Number) current).doubleValue())
                : current instanceof String ? StringsKt.toDoubleOrNull((String) current) : null;
        if (parsed == null || operator == null) {
            return false;
        }
        // Double.compare gives a negative, zero or positive int, so parsed 2.5 against value 3.0
        // gives a negative one; NaN counts as above every number and -0.0 as below 0.0.
        return operator.holds(Double.compare(parsed.doubleValue(), value));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DoubleClause)) {
            return false;
        }
        DoubleClause clause = (DoubleClause) other;
        // Double.compare rather than == keeps equals in step with Double.hashCode: two NaN values
        // are equal here, while 0.0 and -0.0 are not.
        return Objects.equals(property, clause.property) && operator == clause.operator
                && Double.compare(value, clause.value) == 0 && negate == clause.negate;
    }

    @Override
    public int hashCode() {
        int result = Objects.hashCode(property);
        result = result * 31 + (operator == null ? 0 : operator.hashCode());
        result = result * 31 + Double.hashCode(value);
        return result * 31 + Boolean.hashCode(negate);
    }

    @Override
    public String toString() {
        return "DoubleClause(property=" + property + ", operator=" + operator + ", value=" + value
                + ", negate=" + negate + ")";
    }
}
