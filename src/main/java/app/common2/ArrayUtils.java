package app.common2;

import java.util.Iterator;
import java.util.Locale;

/**
 * Small string and array helpers shared by keyboard and UI code.
 */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    /**
     * Code points of the string, in the order they appear. The result is not sorted, so callers
     * that binary-search it need input that is already in ascending order.
     */
    public static int[] toCodePoints(String text) {
        return text.codePoints().toArray();
    }

    /** A string holding the one code point, as one char or a surrogate pair. */
    public static String codePointToString(int codePoint) {
        return new String(Character.toChars(codePoint));
    }

    /**
     * Title-cases the first character when it is lower case, like Kotlin's capitalize(locale):
     * "hindi" gives "Hindi"; other strings come back unchanged.
     */
    public static String capitalize(String text, Locale locale) {
        if (text.isEmpty()) {
            return text;
        }
        char first = text.charAt(0);
        if (!Character.isLowerCase(first)) {
            return text;
        }
        StringBuilder builder = new StringBuilder(text.length());
        char title = Character.toTitleCase(first);
        if (title != Character.toUpperCase(first)) {
            builder.append(title);
        } else {
            // Locale-sensitive upper-casing, e.g. Turkish "i" becomes dotted "İ".
            builder.append(text.substring(0, 1).toUpperCase(locale));
        }
        builder.append(text, 1, text.length());
        return builder.toString();
    }

    /**
     * Upper-cases only the first code point for the locale and keeps the rest as it is:
     * "hello world" gives "Hello world", and in Turkish "istanbul" gives "İstanbul".
     */
    public static String capitalizeFirst(String text, Locale locale) {
        if (text.isEmpty()) {
            return text;
        }
        int end = text.offsetByCodePoints(0, 1);
        return text.substring(0, end).toUpperCase(locale) + text.substring(end);
    }

    /**
     * Joins the items with ", ". At most limit items are written, followed by "..." when some are
     * left out; a negative limit writes them all.
     */
    public static String joinToString(int limit, Object[] items) {
        StringBuilder builder = new StringBuilder();
        int count = 0;
        for (Object item : items) {
            if (count > 0) {
                builder.append(", ");
            }
            if (limit >= 0 && count >= limit) {
                builder.append("...");
                break;
            }
            builder.append(item);
            count++;
        }
        return builder.toString();
    }

    /** Joins the items with "," and no spaces, the format of comma-separated option lists. */
    public static String join(Iterable<?> items) {
        StringBuilder builder = new StringBuilder();
        Iterator<?> iterator = items.iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next());
            if (iterator.hasNext()) {
                builder.append(',');
            }
        }
        return builder.toString();
    }
}
