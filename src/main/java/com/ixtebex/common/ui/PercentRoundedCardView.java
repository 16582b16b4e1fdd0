package com.ixtebex.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * A CardView whose corner radius follows its size: the radius is radiusPercent of the shorter
 * side, so the rounding looks the same at every size (0.5 gives a circle or a pill).
 */
public class PercentRoundedCardView extends CardView {

    /** Share of the shorter side used as the corner radius, from 0 (square) to 0.5 (round). */
    public float radiusPercent = 0.5f;

    public PercentRoundedCardView(Context context) {
        super(context);
    }

    public PercentRoundedCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRoundedCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the share of the shorter side used as the radius and applies it at once. */
    public void setRadiusPercent(float percent) {
        radiusPercent = Math.max(0f, Math.min(0.5f, percent));
        applyRadius(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyRadius(w, h);
    }

    private void applyRadius(int w, int h) {
        setRadius(Math.min(w, h) * radiusPercent);
    }
}
