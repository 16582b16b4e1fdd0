package ui.platform;

import android.content.res.TypedArray;
import android.util.TypedValue;

/** Reads sizes from styled attributes. */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    /**
     * The dimension at index in pixels (unrounded), or defaultValue when the attribute is unset or
     * holds something other than a dimension.
     */
    public static float readFloat(float defaultValue, int index, TypedArray a) {
        TypedValue value = a.peekValue(index);
        if (value == null || value.type != TypedValue.TYPE_DIMENSION) {
            return defaultValue;
        }
        return a.getDimension(index, defaultValue);
    }
}
