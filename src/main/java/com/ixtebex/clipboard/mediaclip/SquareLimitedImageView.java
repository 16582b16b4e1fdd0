package com.ixtebex.clipboard.mediaclip;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view for media clips in the clipboard: it never grows taller than it is wide, so a tall
 * image shows at most as a square instead of stretching the clip row.
 */
public class SquareLimitedImageView extends AppCompatImageView {

    public SquareLimitedImageView(Context context) {
        super(context);
    }

    public SquareLimitedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLimitedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        if (getMeasuredHeight() > width) {
            setMeasuredDimension(width, width);
        }
    }
}
