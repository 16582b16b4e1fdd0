/*
 * Evaluates a text rule clause. matches reads the signal's current value through signalValue,
 * turns it into text with toString, and tries each listed value in order with test, stopping at
 * the first success. signalValue is also how the decimal, whole-number, boolean and percentage
 * clauses read a signal, so changing it changes all of them. negate is only reported through
 * isNegated, because matches does not apply it.
 */
package com.ixtebex.remoteconfig;

import app.remoteconfig2.ConfigEntry;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import kotlin.jvm.internal.DefaultConstructorMarker;

import rules.Operator;
import rules.RuleClause;

/**
 * Compares the text of a string (or JSON) signal with a list of values; the clause holds when the
 * operator succeeds for any of them. Decoded by StringClauseJsonAdapter.
 */
@JsonClass(generateAdapter = true)
public final class StringClause implements RuleClause {
    public final String property;

    public final Operator operator;

    public final List<String> values;

    public final boolean negate;

    public final boolean caseInsensitive;

    public StringClause(@Json(name = "p") String property, @Json(name = "op") Operator operator,
            @Json(name = "v") List<String> values, @Json(name = "not") boolean negate,
            @Json(name = "ci") boolean caseInsensitive) {
        // A null property, operator or values list throws NullPointerException here, which lets
        // the later methods use these fields without null checks.
        property.getClass();
        operator.getClass();
        values.getClass();
        this.property = property;
        this.operator = operator;
        this.values = values;
        this.negate = negate;
        this.caseInsensitive = caseInsensitive;
    }

    /**
     * Defaults constructor used by StringClauseJsonAdapter: bit 8 of mask set means "not" was
     * absent, bit 16 that "ci" was absent; both then default to false.
     */
    public StringClause(String property, Operator operator, List<String> values, boolean negate,
            boolean caseInsensitive, int mask, DefaultConstructorMarker marker) {
        // For example, a mask of 24 (8 + 16) means neither "not" nor "ci" was present, so both
        // flags become false whatever was passed.
        this(property, operator, values, (mask & 8) != 0 ? false : negate,
                (mask & 16) != 0 ? false : caseInsensitive);
    }

    @Override
    public String getSignalKey() {
        return property;
    }

    @Override
    public boolean isNegated() {
        return negate;
    }

    /** A missing signal or one without a value never matches. */
    @Override
    public boolean matches(Object signal) {
        Object current = signalValue(signal);
        if (current == null) {
            return false;
        }
        // toString lets non-text values be compared as well, so a signal holding the number 5 is
        // tested as "5".
        String actual = current.toString();
        for (String expected : values) {
            // Null entries in the list are skipped, and an empty list never matches.
            if (expected != null && test(actual, expected)) {
                return true;
            }
        }
        return false;
    }

    private boolean test(String actual, String expected) {
        // REGEX is handled before lower-casing because the pattern gets its own case flags; the
        // whole value must match, so "ab" does not match the text "xaby".
        if (operator == Operator.REGEX) {
            try {
                int flags = caseInsensitive ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0;
                return Pattern.compile(expected, flags).matcher(actual).matches();
            } catch (PatternSyntaxException e) {
                return false;
            }
        }
        if (caseInsensitive) {
            // Locale.ROOT keeps the lower-casing the same whatever the device language is.
            actual = actual.toLowerCase(Locale.ROOT);
            expected = expected.toLowerCase(Locale.ROOT);
        }
        switch (operator) {
            case EQUALS:
                return actual.equals(expected);
            case CONTAINS:
                return actual.contains(expected);
            case STARTS_WITH:
                return actual.startsWith(expected);
            case ENDS_WITH:
                return actual.endsWith(expected);
            // REGEX never reaches this switch, and any operator not listed above yields false.
            default:
                return false;
        }
    }

    /**
     * The current value of a signal (a ConfigEntry, read through its value supplier), shared by the
     * clause classes of this package. A null signal gives null.
     */
    static Object signalValue(Object signal) {
        // Any signal that is not a ConfigEntry, including null, gives null, and every clause's
        // matches treats null as no match.
        if (signal instanceof ConfigEntry) {
            // The value supplier is invoked on every call; its result is not cached here.
            return ((ConfigEntry) signal).getValue().invoke();
        }
        return null;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StringClause)) {
            return false;
        }
        StringClause stringClause = (StringClause) other;
        // List equality is order-sensitive, so the same values in a different order make a
        // different clause.
        return property.equals(stringClause.property) && operator == stringClause.operator
                && values.equals(stringClause.values) && negate == stringClause.negate
                && caseInsensitive == stringClause.caseInsensitive;
    }

    @Override
    public int hashCode() {
        int result = property.hashCode();
        result = result * 31 + operator.hashCode();
        result = result * 31 + values.hashCode();
        result = result * 31 + Boolean.hashCode(negate);
        return result * 31 + Boolean.hashCode(caseInsensitive);
    }

    @Override
    public String toString() {
        return "StringClause(property=" + property + ", operator=" + operator + ", values=" + values
                + ", negate=" + negate + ", caseInsensitive=" + caseInsensitive + ")";
    }
}
