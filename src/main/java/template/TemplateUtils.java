package template;

import java.util.Map;

/** Fills "{KEY}"-style placeholders in URL and text templates. */
public final class TemplateUtils {
    private TemplateUtils() {
    }

    /**
     * Replaces every occurrence of each key of placeholders, then of extra, with its value. Keys
     * are used as written (callers include the braces); a null value is replaced by "". Fixed
     * placeholders go first, so extra data cannot override them.
     */
    public static String fill(String template, Map<?, ?> placeholders, Map<?, ?> extra) {
        String result = template;
        result = replaceAll(result, placeholders);
        result = replaceAll(result, extra);
        return result;
    }

    private static String replaceAll(String text, Map<?, ?> values) {
        if (values == null) {
            return text;
        }
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            if (entry.getKey() == null) {
                continue;
            }
            Object value = entry.getValue();
            text = text.replace(String.valueOf(entry.getKey()), value == null ? "" : String.valueOf(value));
        }
        return text;
    }
}
