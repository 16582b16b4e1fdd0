/*
 * Groups the six colour ints of the cricket score banner into one immutable value, compared field
 * by field so that two themes built from the same colours are equal and hash alike.
 */
package app.welvolin;

/**
 * The colours of the cricket score banner, as parsed colour ints. The two secondary text colours
 * are the text colour with an alpha byte in front: textSecondaryLow about 70% opaque (#B3),
 * textSecondaryHigh about 80% opaque (#CC).
 */
public final class BannerTheme {
    public final int background;
    public final int primary;
    public final int secondary;
    public final int text;
    public final int textSecondaryLow;
    public final int textSecondaryHigh;

    /**
     * Stores the colours as given; the caller builds the secondary ones, e.g. text 0xFF202020
     * becomes textSecondaryLow 0xB3202020.
     */
    public BannerTheme(int background, int primary, int secondary, int text, int textSecondaryLow, int textSecondaryHigh) {
        this.background = background;
        this.primary = primary;
        this.secondary = secondary;
        this.text = text;
        this.textSecondaryLow = textSecondaryLow;
        this.textSecondaryHigh = textSecondaryHigh;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BannerTheme)) {
            return false;
        }
        BannerTheme theme = (BannerTheme) other;
        // All six colours must match, alpha included.
        return background == theme.background && primary == theme.primary && secondary == theme.secondary
                && text == theme.text && textSecondaryLow == theme.textSecondaryLow
                && textSecondaryHigh == theme.textSecondaryHigh;
    }

    @Override
    public int hashCode() {
        // Folds the six fields with multiplier 31, wrapping on overflow; with every field 1 the
        // result is 29583456.
        int result = background;
        result = result * 31 + primary;
        result = result * 31 + secondary;
        result = result * 31 + text;
        result = result * 31 + textSecondaryLow;
        return result * 31 + textSecondaryHigh;
    }

    @Override
    public String toString() {
        // Prints colours as signed decimal ints, so opaque black shows as -16777216.
        return "BannerTheme(background=" + background + ", primary=" + primary + ", secondary=" + secondary
                + ", text=" + text + ", textSecondaryLow=" + textSecondaryLow + ", textSecondaryHigh="
                + textSecondaryHigh + ")";
    }
}
