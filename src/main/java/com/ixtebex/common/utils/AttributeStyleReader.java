package com.ixtebex.common.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/** Reads single attributes of a view's XML. */
public final class AttributeStyleReader {
    private AttributeStyleReader() {
    }

    /** The colour state list the attribute at index of styleable holds in attrs; null when unset. */
    public static ColorStateList getColorStateList(Context context, AttributeSet attrs, int[] styleable, int index) {
        TypedArray values = context.obtainStyledAttributes(attrs, styleable);
        try {
            return values.getColorStateList(index);
        } finally {
            values.recycle();
        }
    }
}
