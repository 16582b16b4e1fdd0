package text.entity;

import android.util.Patterns;

import kotlin.text.Regex;

/**
 * Patterns EntityDetector finds in clipboard text. In each, capture group 1 is the entity that is
 * offered as its own clip; the surrounding lookarounds only keep a match from starting or ending
 * inside a longer word or number.
 */
public final class RegexPatterns {
    private RegexPatterns() {
    }

    /** An e-mail address, as Android's own pattern defines it. */
    public static final Regex EMAIL_PATTERN =
            new Regex("(" + Patterns.EMAIL_ADDRESS.pattern() + ")");

    /** A web address with or without a scheme, as Android's own pattern defines it. */
    public static final Regex URL_PATTERN =
            new Regex("(?<![\\w@.])(" + Patterns.WEB_URL.pattern() + ")");

    /** An Indian bank IFSC code: four letters, a zero, then six letters or digits. */
    public static final Regex IFSC_CODE_PATTERN =
            new Regex("(?<![A-Za-z0-9])([A-Za-z]{4}0[A-Za-z0-9]{6})(?![A-Za-z0-9])");

    /** An Indian mobile number, optionally with +91 / 91 / 0 in front and a space or dash after it. */
    public static final Regex PHONE_NUMBER_PATTERN =
            new Regex("(?<![\\d+])((?:\\+91|91|0)?[\\s-]?[6-9]\\d{4}[\\s-]?\\d{5})(?!\\d)");

    /** A number with a fractional part, e.g. an amount such as 1250.50. */
    public static final Regex DECIMAL_PATTERN =
            new Regex("(?<![\\d.])(\\d+\\.\\d+)(?![\\d.])");

    /** A number of at least four digits, e.g. an OTP, account or order number. */
    public static final Regex LARGE_NUMBER_PATTERN =
            new Regex("(?<!\\d)(\\d{4,})(?!\\d)");
}
