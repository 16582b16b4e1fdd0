package flexlayout;

import flexitem.FlexItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The items of a built layout, line by line, each line in placement order. */
public final class ItemPool {
    public final ArrayList<List<FlexItem>> lines = new ArrayList<>();

    public void addLine(List<FlexItem> items) {
        lines.add(Collections.unmodifiableList(new ArrayList<>(items)));
    }

    public int lineCount() {
        return lines.size();
    }

    /** Number of items of the longest line. */
    public int maxLineLength() {
        int max = 0;
        for (List<FlexItem> line : lines) {
            max = Math.max(max, line.size());
        }
        return max;
    }
}
