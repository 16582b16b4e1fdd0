package com.ixtebex.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose content is clipped to a rounded rectangle, so images and GIFs loaded into it
 * get rounded corners without needing a rounded drawable.
 */
public class ClippedImageView extends AppCompatImageView {
    /** Default corner radius in dp. */
    public static final float DEFAULT_CORNER_RADIUS_DP = 8f;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float cornerRadius;

    public ClippedImageView(Context context) {
        this(context, null);
    }

    public ClippedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClippedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cornerRadius = DEFAULT_CORNER_RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    /** Sets the corner radius in pixels; 0 draws square corners. */
    public void setCornerRadius(float radiusPx) {
        cornerRadius = Math.max(0f, radiusPx);
        updateClipPath(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateClipPath(w, h);
    }

    private void updateClipPath(int width, int height) {
        clipPath.reset();
        bounds.set(0f, 0f, width, height);
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadius <= 0f || clipPath.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
