package scrolling;

/**
 * Whether the suggestion strip can scroll sideways: it can when it holds more candidates than fit
 * in its visible slots.
 */
public final class ScrollInfo {
    public static final ScrollInfo NONE = new ScrollInfo(false);

    private final boolean scrollable;

    public ScrollInfo(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /** The scroll info of a strip showing count candidates in visibleSlots slots. */
    public static ScrollInfo forCount(int count, int visibleSlots) {
        return new ScrollInfo(count > visibleSlots);
    }

    public boolean isScrollable() {
        return scrollable;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof ScrollInfo && scrollable == ((ScrollInfo) other).scrollable);
    }

    @Override
    public int hashCode() {
        return scrollable ? 1 : 0;
    }

    @Override
    public String toString() {
        return "ScrollInfo(scrollable=" + scrollable + ')';
    }
}
