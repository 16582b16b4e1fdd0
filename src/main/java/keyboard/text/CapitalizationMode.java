/*
 * Describes how to capitalize a piece of text: leave it as is, make only the first character upper
 * case, or make all of it upper case. `from` maps two caps flags to a mode, and `transform`
 * applies the mode to a string using the given locale's case rules.
 */
package keyboard.text;

import app.common2.ArrayUtils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import java.util.Locale;

public enum CapitalizationMode {
    NONE,
    FIRST_CHAR_UPPER,
    ALL_UPPER;

    /**
     * Lists the constants in declaration order; it is built once when the enum class loads.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public static final CapitalizationModeCompanion Companion = new CapitalizationModeCompanion();

    public static EnumEntries<CapitalizationMode> getEntries() {
        return entries;
    }

    /**
     * Both arguments must be non-null, or the checks below throw NullPointerException.
     */
    public final String transform(String input, Locale locale) {
        input.getClass();
        locale.getClass();
        String result;
        switch(this) {
            case NONE:
                // The input is returned as it is.
                result = input;
                return result;
            case FIRST_CHAR_UPPER:
                result = ArrayUtils.capitalizeFirst(input, locale);
                result.getClass();
                return result;
            case ALL_UPPER:
                // Case mapping depends on the locale, so the same input can give different results
                // in different locales.
                result = input.toUpperCase(locale);
                result.getClass();
                return result;
            default:
                // All three constants have their own branch, so this line is reached only if a
                // constant is added without a matching case.
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
    public static final CapitalizationMode from(boolean allCaps, boolean firstCaps) {
        CapitalizationModeCompanion companion = Companion;
        companion.getClass();
        // allCaps takes priority: from(true, true) gives ALL_UPPER, from(false, true) gives
        // FIRST_CHAR_UPPER, and from(false, false) gives NONE.
        return allCaps ? CapitalizationMode.ALL_UPPER : (firstCaps ? CapitalizationMode.FIRST_CHAR_UPPER : CapitalizationMode.NONE);
    }

    /**
     * Has no members; it only exists to back the Companion field.
     */
    public static final class CapitalizationModeCompanion {
    }
}
