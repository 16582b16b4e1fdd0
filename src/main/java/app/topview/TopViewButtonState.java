package app.topview;

/**
 * How a top bar button is drawn and whether it reacts. The highlight states draw an extra mark
 * (a red dot, a pulsing highlight) over a normal button; the disabled states dim it to half alpha.
 * Compose callers key on the ordinal, so constants are only ever appended.
 */
public enum TopViewButtonState {
    NORMAL,
    ICON_HIGHLIGHT,
    RED_DOT_HIGHLIGHT,
    /** Not available in the current editor; a tap still reaches the button to explain why. */
    DISABLED_FOR_FIELD,
    /** Not available; taps do nothing. */
    DISABLED_NO_ACTION;

    /** False for the disabled states, which draw icon and label at half alpha. */
    public final boolean isEnabled() {
        return this != DISABLED_FOR_FIELD && this != DISABLED_NO_ACTION;
    }

    /** Whether a tap is handled (and shows a ripple); only DISABLED_NO_ACTION ignores taps. */
    public final boolean isClickable() {
        return this != DISABLED_NO_ACTION;
    }
}
