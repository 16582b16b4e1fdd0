/*
 * Value kinds for signals and parameters, read from JSON by one-letter names. coerce converts a
 * config string into the matching Java value, or null when it does not fit.
 */
package app.remoteconfig2;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.text.StringsKt;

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

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public final Object coerce(String str) {
        str.getClass();
        // Dispatches on ordinal, so the case numbers follow the declaration order of the
        // constants.
        switch (ordinal()) {
            case 0:
                // The match is exact and case-sensitive: "True" gives null.
                if ("true".equals(str)) {
                    return true;
                }

                if ("false".equals(str)) {
                    return false;
                }

                return null;

            case 1:
                // "12" gives 12L, while "1.5" or an out-of-range number gives null.
                return StringsKt.toLongOrNull(str);

            case 2:
                try {
                    if (StringsKt.toDoubleOrNull(str) != null) {
                        return Double.valueOf(Double.parseDouble(str));
                    }
                    return null;
                } catch (NumberFormatException unused) {
                    return null;
                }

            case 3:
            case 4:
                // STRING and JSON both return the text unchanged; JSON text is not checked here.
                return str;

            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    public static EnumEntries<ValueType> getEntries() {
        return ENTRIES;
    }
}
