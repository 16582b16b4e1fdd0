package app.remoteconfig2;

import com.google.android.gms.internal.mlkit_vision_digital_ink.qb0;
import hu.EnumEntries;
import tt.Json;
import tt.JsonClass;

/**
 * coerce switches on ordinal(), so reordering these constants changes which branch each type
 * takes.
 */
@JsonClass(generateAdapter = false)
public enum ValueType {

    @Json(name = "b")
    BOOLEAN,

    @Json(name = "l")
    LONG,

    @Json(name = "d")
    DOUBLE,

    @Json(name = "s")
    STRING,

    @Json(name = "j")
    JSON;

    private static final EnumEntries ENTRIES = qb0.f(values());

    /**
     * Returns null when str cannot be read as this type; RuleEvaluator then leaves the param out
     * of its result.
     */
    public final Object coerce(String str) {
        str.getClass();
        switch (ordinal()) {
            case 0:
                // Only the exact lowercase words parse; "True" or "1" gives null.
                if ("true".equals(str)) {
                    return true;
                }

                if ("false".equals(str)) {
                    return false;
                }

                return null;

            case 1:
                return xu.r_2.k(str);

            case 2:
                try {
                    if (xu.r_2.h(str)) {
                        return Double.valueOf(Double.parseDouble(str));
                    }
                    return null;
                } catch (NumberFormatException unused) {
                    return null;
                }

            case 3:
            // STRING and JSON both return the raw text unchanged.
            case 4:
                return str;

            default:
                au.l_2.a();
                return null;
        }
    }

    public static EnumEntries<ValueType> getEntries() {
        return ENTRIES;
    }
}
