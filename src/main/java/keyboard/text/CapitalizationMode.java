package keyboard.text;

import app.common2.ArrayUtils;

import com.google.android.gms.internal.mlkit_vision_digital_ink.qb0;

import java.util.Locale;

public enum CapitalizationMode {
    NONE,
    FIRST_CHAR_UPPER,
    ALL_UPPER;

    private static final hu.a_2 entries = qb0.f(values());
    public static final CapitalizationModeCompanion Companion = new CapitalizationModeCompanion();

    public static hu.a_2<CapitalizationMode> getEntries() {
        return entries;
    }

    /**
     * Null input or locale throws NullPointerException. NONE returns the same input instance. For
     * the other modes the locale matters: in Turkish, "i" uppercases to "İ".
     */
    public final String transform(String input, Locale locale) {
        input.getClass();
        locale.getClass();
        String result;
        switch(this) {
            case NONE:
                result = input;
                return result;
            case FIRST_CHAR_UPPER:
                result = ArrayUtils.capitalizeFirst(input, locale);
                result.getClass();
                return result;
            case ALL_UPPER:
                result = input.toUpperCase(locale);
                result.getClass();
                return result;
            default:
                au.l_2.a();
                return null;
        }
    }
    /**
     * allCaps takes priority, so from(true, true) gives ALL_UPPER and from(false, false) gives
     * NONE.
     */
    public static final CapitalizationMode from(boolean allCaps, boolean firstCaps) {
        CapitalizationModeCompanion companion = Companion;
        companion.getClass();
        return allCaps ? CapitalizationMode.ALL_UPPER : (firstCaps ? CapitalizationMode.FIRST_CHAR_UPPER : CapitalizationMode.NONE);
    }

    public static final class CapitalizationModeCompanion {
    }
}
