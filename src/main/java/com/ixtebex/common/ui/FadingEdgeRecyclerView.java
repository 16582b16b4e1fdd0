package com.ixtebex.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list whose top and bottom edges fade out while more items lie beyond them, so a cut
 * off item reads as "scroll for more". An edge stops fading once the list is scrolled to it.
 */
public class FadingEdgeRecyclerView extends RecyclerView {
    /** Length of the fade in dp. */
    public static final float DEFAULT_FADING_EDGE_DP = 24f;

    public FadingEdgeRecyclerView(Context context) {
        this(context, null);
    }

    public FadingEdgeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FadingEdgeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalFadingEdgeEnabled(true);
        setFadingEdgeLength(Math.round(DEFAULT_FADING_EDGE_DP * context.getResources().getDisplayMetrics().density));
    }

    /** Full fade while the list can still scroll up, none at the top. */
    @Override
    protected float getTopFadingEdgeStrength() {
        return canScrollVertically(-1) ? 1f : 0f;
    }

    /** Full fade while the list can still scroll down, none at the bottom. */
    @Override
    protected float getBottomFadingEdgeStrength() {
        return canScrollVertically(1) ? 1f : 0f;
    }
}
