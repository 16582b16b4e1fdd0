package menu;

/**
 * What the unified menu shows: whether it is open and which section it is on. Instances are
 * immutable; UnifiedMenuViewModel replaces the whole state on each change.
 */
public final class ViewState {
    /** The closed menu, on no section. */
    public static final ViewState HIDDEN = new ViewState(false, null);

    public final boolean visible;
    /** The section shown while visible; null only for HIDDEN. */
    public final UnifiedMenuViewModel.Section section;

    public ViewState(boolean visible, UnifiedMenuViewModel.Section section) {
        this.visible = visible;
        this.section = section;
    }

    public boolean isVisible() {
        return this.visible;
    }
}
