package colors;

/** Small color helpers for the keyboard's drawing code. */
public final class ColorUtils {

    private ColorUtils() {
    }

    /** The color with its alpha replaced by alpha (0 to 1; values outside are clamped). */
    public static int withAlpha(int color, float alpha) {
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        return (color & 0x00FFFFFF) | (a << 24);
    }
}
