package com.ixtebex.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container in an activity's layout in which in-screen toast messages are shown.
 */
public class ActivityToast extends FrameLayout {
    public ActivityToast(Context context) {
        super(context);
    }

    public ActivityToast(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivityToast(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
