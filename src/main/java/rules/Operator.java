package rules;

import com.squareup.moshi.Json;

/**
 * How a string clause compares the signal's text with each of its values ("op" in the JSON). The
 * clause holds when the comparison succeeds for at least one value.
 */
public enum Operator {

    /** The signal equals the value. */
    @Json(name = "eq")
    EQUALS,

    /** The signal contains the value. */
    @Json(name = "contains")
    CONTAINS,

    /** The signal starts with the value. */
    @Json(name = "starts_with")
    STARTS_WITH,

    /** The signal ends with the value. */
    @Json(name = "ends_with")
    ENDS_WITH,

    /** The whole signal matches the value as a regular expression. */
    @Json(name = "regex")
    REGEX
}
