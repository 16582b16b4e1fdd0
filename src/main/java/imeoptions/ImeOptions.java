package imeoptions;

import android.widget.TextView;

import java.util.Collections;
import java.util.LinkedHashSet;

import app.common2.ArrayUtils;

/**
 * The keyboard's private IME options on its own edit fields. They are kept in the field's
 * comma-separated private IME options under the "com.deshkeyboards." prefix, e.g. "strictlyLatin"
 * is stored as "com.deshkeyboards.strictlyLatin".
 */
public final class ImeOptions {
    /** The prefix every option of this keyboard is stored with. */
    public static final String PREFIX = "com.deshkeyboards.";

    private ImeOptions() {
    }

    /**
     * Adds option to the field's private IME options, keeping the ones already there and their
     * order. An option already present is not added twice, and the options are then left as
     * they are.
     */
    public static void addPrivateOption(TextView field, String option) {
        LinkedHashSet<String> options = new LinkedHashSet<>();
        String current = field.getPrivateImeOptions();
        // Null or empty options give an empty set. The rest are split on commas.
        if (current != null && current.length() != 0) {
            Collections.addAll(options, current.split(","));
        }
        if (options.add(PREFIX + option)) {
            field.setPrivateImeOptions(ArrayUtils.join(options));
        }
    }
}
