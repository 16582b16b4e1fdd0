package layouts;

import java.util.ArrayList;
import java.util.List;

import app.beltezo.InputMode;

/**
 * Builds the LayoutSet for the unified menu from the modes StartupTask collected.
 */
public final class LayoutSelector {
    /** Up to this many modes each get a full-width tile; more are drawn as single-line tiles. */
    public static final int MAX_WIDE_MODES = 3;

    private LayoutSelector() {
    }

    /** Keeps the given order and drops repeated modes. */
    public static LayoutSet select(List<InputMode> modes) {
        ArrayList<InputMode> distinct = new ArrayList<>();
        for (InputMode mode : modes) {
            if (mode != null && !distinct.contains(mode)) {
                distinct.add(mode);
            }
        }
        return new LayoutSet(distinct, distinct.size() <= MAX_WIDE_MODES);
    }
}
