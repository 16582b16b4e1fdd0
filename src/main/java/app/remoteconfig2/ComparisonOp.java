/*
 * Comparison operators read from JSON by their short names; each one turns the sign of a three-way
 * comparison result into whether the relation holds.
 */
package app.remoteconfig2;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = false)
public enum ComparisonOp {

    @Json(name = "eq")
    EQ("eq"),

    @Json(name = "lt")
    LT("lt"),

    @Json(name = "le")
    LE("le"),

    @Json(name = "gt")
    GT("gt"),

    @Json(name = "ge")
    GE("ge");

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * The same text as the JSON name, for example "le" for LE.
     */
    private final String symbol;

    ComparisonOp(String str) {
        this.symbol = str;
    }

    public static EnumEntries<ComparisonOp> getEntries() {
        return ENTRIES;
    }

    public final String getSymbol() {
        return this.symbol;
    }

    /** Whether "a op b" holds, given the result of comparing a with b (Long.compare, Double.compare). */
    public final boolean holds(int comparison) {
        // The argument only matters by its sign, so holds(-7) and holds(-1) give the same answer.
        switch (this) {
            case EQ:
                return comparison == 0;
            case LT:
                return comparison < 0;
            case LE:
                return comparison <= 0;
            case GT:
                return comparison > 0;
            // Only GE reaches this branch, so it holds for zero or positive results; holds(1) is
            // true for GE and false for LT.
            default:
                return comparison >= 0;
        }
    }
}
