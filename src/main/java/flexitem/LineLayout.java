package flexitem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Places the items of one line. Items are added with their basis (width, gap included), grow
 * factor and order; layout then shares the line's free width out by grow factor, or, when no item
 * grows, leaves it where the justifier says. A line too full for its width shrinks its items in
 * proportion to their basis. Items with an explicit x keep it, and then the line neither grows,
 * shrinks nor justifies.
 */
public final class LineLayout {
    private static final Comparator<Entry> BY_ORDER = new Comparator<Entry>() {
        @Override
        public int compare(Entry a, Entry b) {
            return Integer.compare(Math.max(a.order, 0), Math.max(b.order, 0));
        }
    };

    private final ArrayList<Entry> entries = new ArrayList<>();
    private float start;
    private float width;

    private static final class Entry {
        final int code;
        final float x;
        final int flexGrow;
        final int order;
        final boolean spacer;
        float basis;

        Entry(int code, float basis, int flexGrow, int order, float x, boolean spacer) {
            this.code = code;
            this.basis = basis;
            this.flexGrow = flexGrow;
            this.order = order;
            this.x = x;
            this.spacer = spacer;
        }
    }

    /** Starts a new line that spans width pixels from start. Items not laid out yet are dropped. */
    public void begin(float start, float width) {
        entries.clear();
        this.start = start;
        this.width = width;
    }

    /**
     * Adds an item. order -1 means unset, which sorts like 0; x is Float.NaN for an item that
     * follows its neighbour.
     */
    public void add(int code, float basis, int flexGrow, int order, float x, boolean spacer) {
        entries.add(new Entry(code, Math.max(basis, 0f), Math.max(flexGrow, 0), order, x, spacer));
    }

    public int size() {
        return entries.size();
    }

    /**
     * Places the added items in a row of the given top and height (both gaps included) and starts
     * an empty line. Each item is inset by half of each gap. With reversed the row is mirrored, so
     * the first item ends up on the right.
     */
    public List<FlexItem> layout(int top, int height, int gapMain, int gapCross, Justifier justifier, boolean reversed) {
        Collections.sort(entries, BY_ORDER);
        int count = entries.size();
        boolean pinned = false;
        float total = 0;
        int growTotal = 0;
        for (Entry e : entries) {
            pinned |= !Float.isNaN(e.x);
            total += e.basis;
            growTotal += e.flexGrow;
        }
        float free = width - total;
        float leading = 0;
        float between = 0;
        if (!pinned && count > 0) {
            if (free > 0 && growTotal > 0) {
                for (Entry e : entries) {
                    e.basis += free * e.flexGrow / growTotal;
                }
            } else if (free > 0) {
                leading = justifier.leading(free, count);
                between = justifier.between(free, count);
            } else if (free < 0 && total > 0) {
                float scale = width / total;
                for (Entry e : entries) {
                    e.basis *= scale;
                }
            }
        }
        ArrayList<FlexItem> items = new ArrayList<>(count);
        int itemTop = top + gapCross / 2;
        int itemHeight = Math.max(height - gapCross, 0);
        float cursor = start + leading;
        for (Entry e : entries) {
            float x = Float.isNaN(e.x) ? cursor : e.x;
            int left = Math.round(x);
            int right = Math.round(x + e.basis);
            if (reversed) {
                int mirroredLeft = Math.round(2 * start + width) - right;
                right = mirroredLeft + (right - left);
                left = mirroredLeft;
            }
            int itemWidth = Math.max(right - left - gapMain, 0);
            int itemLeft = left + gapMain / 2;
            boolean itemPinned = !Float.isNaN(e.x);
            items.add(e.spacer
                    ? new FlexItem.Spacer(itemLeft, itemTop, itemWidth, itemHeight, e.order, e.flexGrow, itemPinned)
                    : new FlexItem(e.code, itemLeft, itemTop, itemWidth, itemHeight, e.order, e.flexGrow, itemPinned));
            cursor = x + e.basis + between;
        }
        entries.clear();
        return items;
    }
}
