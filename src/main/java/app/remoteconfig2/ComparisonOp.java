package app.remoteconfig2;

import com.google.android.gms.internal.mlkit_vision_digital_ink.qb0;
import hu.EnumEntries;
import tt.Json;
import tt.JsonClass;

/**
 * Each constant's JSON name equals its symbol, so keep the two in step when adding an operator.
 */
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

    private static final EnumEntries ENTRIES = qb0.f(values());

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
}
