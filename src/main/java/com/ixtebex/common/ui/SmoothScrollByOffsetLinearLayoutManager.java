package com.ixtebex.common.ui;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal LinearLayoutManager whose smooth scroll stops with the target item {@code offset}
 * pixels from the start edge, so the item before it stays partly in view.
 */
public final class SmoothScrollByOffsetLinearLayoutManager extends LinearLayoutManager {
    public final int offset;

    public SmoothScrollByOffsetLinearLayoutManager(Context context, int offset) {
        super(context, RecyclerView.HORIZONTAL, false);
        this.offset = offset;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Align the item's start with the box start moved in by the offset.
                return boxStart + offset - viewStart;
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 50f / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
