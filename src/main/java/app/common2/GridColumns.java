package app.common2;

import android.content.Context;

/** Column counts for grids whose items have a preferred width. */
public final class GridColumns {
    private GridColumns() {
    }

    /**
     * How many columns of the width in columnWidthRes fit across the screen, but at least
     * minColumns. For example, a 1080 px screen with 300 px columns gives 3.
     */
    public static int count(Context context, int columnWidthRes, int minColumns) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int columnWidth = context.getResources().getDimensionPixelSize(columnWidthRes);
        if (columnWidth <= 0) {
            return minColumns;
        }
        return Math.max(minColumns, screenWidth / columnWidth);
    }
}
