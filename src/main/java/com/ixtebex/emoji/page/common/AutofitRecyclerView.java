package com.ixtebex.emoji.page.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clusterdev.hindikeyboard.R;

/**
 * A grid that fits as many columns of the given width as its measured width allows (at least
 * one), recomputed on every measure.
 */
public class AutofitRecyclerView extends RecyclerView {

    private final GridLayoutManager gridLayoutManager;
    private int columnWidth;

    public AutofitRecyclerView(Context context) {
        this(context, null);
    }

    public AutofitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        columnWidth = getResources().getDimensionPixelSize(R.dimen.emoji_grid_column_width);
        gridLayoutManager = new GridLayoutManager(context, 1);
        setLayoutManager(gridLayoutManager);
    }

    public void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (columnWidth > 0) {
            int spanCount = Math.max(1, getMeasuredWidth() / columnWidth);
            if (gridLayoutManager.getSpanCount() != spanCount) {
                gridLayoutManager.setSpanCount(spanCount);
            }
        }
    }

    /** Scrolls so the item at position is offset pixels below the top. */
    public void scrollToPositionWithOffset(int position, int offset) {
        gridLayoutManager.scrollToPositionWithOffset(position, offset);
    }
}
