package com.ixtebex.themes.page;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The keyboard preview image of one theme in a theme list (layout item_themes_preview): the
 * adapter sets the theme's preview drawable on it and hides it for an empty slot.
 */
public class ThemePreviewImageView extends AppCompatImageView {

    public ThemePreviewImageView(Context context) {
        super(context);
    }

    public ThemePreviewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemePreviewImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
