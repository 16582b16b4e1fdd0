package flexitem;

import keyboard.attrs.KeyboardKey;

/**
 * A key placed by a LineLayout. The main axis is the line's (horizontal) one, so mainSize is the
 * width and crossSize the height, both without the gaps. Items sort by primaryOrder (the top) and
 * then by secondaryOrder (the left).
 */
public class FlexItem extends KeyboardKey {
    public final int mainSize;
    public final int crossSize;
    public final int primaryOrder;
    public final int secondaryOrder;
    /** The order attribute of the item, or -1 when neither the item nor its row sets one. */
    public final int order;
    /** Share of the line's free width the item took. */
    public final int flexGrow;
    /** The item grew to fill its line. */
    public final boolean stretch;
    /** The item was placed at an explicit x rather than after its neighbour. */
    public final boolean pinned;

    public FlexItem(int code, int left, int top, int width, int height, int order, int flexGrow, boolean pinned) {
        super(code, left, top, width, height);
        this.mainSize = width;
        this.crossSize = height;
        this.primaryOrder = top;
        this.secondaryOrder = left;
        this.order = order;
        this.flexGrow = flexGrow;
        this.stretch = flexGrow > 0 && !pinned;
        this.pinned = pinned;
    }

    /** An item that follows the flow of its line, so it moves when the line is laid out again. */
    public boolean isWrappable() {
        return !pinned;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        FlexItem other = (FlexItem) obj;
        return code == other.code && left == other.left && top == other.top && width == other.width
                && height == other.height && order == other.order && flexGrow == other.flexGrow
                && pinned == other.pinned;
    }

    @Override
    public int hashCode() {
        int h = getClass().hashCode();
        h = h * 31 + code;
        h = h * 31 + left;
        h = h * 31 + top;
        h = h * 31 + width;
        h = h * 31 + height;
        h = h * 31 + order;
        h = h * 31 + flexGrow;
        return h * 31 + (pinned ? 1 : 0);
    }

    /** Empty room between keys. It takes space in its line but has no code. */
    public static final class Spacer extends FlexItem {
        public Spacer(int left, int top, int width, int height, int order, int flexGrow, boolean pinned) {
            super(0, left, top, width, height, order, flexGrow, pinned);
        }
    }
}
