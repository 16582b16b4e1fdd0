package layouts;

import java.util.Collections;
import java.util.List;

import app.beltezo.InputMode;

/**
 * The input layouts the unified menu offers, in display order, and how their tiles are drawn:
 * wide tiles (InputMode.getDrawableIdWide) one per row, or single-line tiles
 * (InputMode.getDrawableIdSingleLine) side by side.
 */
public final class LayoutSet {
    public final List<InputMode> modes;
    public final boolean wide;

    public LayoutSet(List<InputMode> modes, boolean wide) {
        this.modes = Collections.unmodifiableList(modes);
        this.wide = wide;
    }

    public int getDrawableId(InputMode mode) {
        return wide ? mode.getDrawableIdWide() : mode.getDrawableIdSingleLine();
    }
}
