package flexitem;

/**
 * Where a line whose items do not grow puts its free width: before the items, around them, after
 * them, or between them.
 */
public enum Justifier {
    START,
    CENTER,
    END,
    SPACE_BETWEEN;

    /** The justifier of the Panel_panelJustify enum value (0 start, 1 center, 2 end, 3 space between). */
    public static Justifier fromValue(int value, Justifier fallback) {
        Justifier[] values = values();
        return value >= 0 && value < values.length ? values[value] : fallback;
    }

    /** Free width before the first of count items. */
    public float leading(float free, int count) {
        switch (this) {
            case CENTER:
                return free / 2;
            case END:
                return free;
            case SPACE_BETWEEN:
                // A single item has nothing to be between, so it is centred.
                return count > 1 ? 0 : free / 2;
            default:
                return 0;
        }
    }

    /** Free width added between two neighbouring items. */
    public float between(float free, int count) {
        return this == SPACE_BETWEEN && count > 1 ? free / (count - 1) : 0;
    }
}
