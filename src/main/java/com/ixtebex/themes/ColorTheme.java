package com.ixtebex.themes;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * A theme made of plain colours (the default, colour and high contrast themes). A colour theme
 * with a dark variant follows the system day/night setting.
 */
public class ColorTheme extends Theme {
    /** Colour shown for this theme in the colour variant swatches. */
    public final int colorRes;
    private final int previewDrawableRes;
    /** Theme used in night mode, or null when this theme does not follow the system. */
    public final ColorTheme darkVariant;

    public ColorTheme(
            String id,
            String name,
            int borderedStyleId,
            int borderlessStyleId,
            boolean darkTheme,
            int colorRes,
            int previewDrawableRes,
            ColorTheme darkVariant) {
        super(id, name, borderedStyleId, borderlessStyleId, darkTheme);
        this.colorRes = colorRes;
        this.previewDrawableRes = previewDrawableRes;
        this.darkVariant = darkVariant;
    }

    public ColorTheme(
            String id,
            String name,
            int borderedStyleId,
            int borderlessStyleId,
            boolean darkTheme,
            int colorRes,
            int previewDrawableRes) {
        this(id, name, borderedStyleId, borderlessStyleId, darkTheme, colorRes, previewDrawableRes, null);
    }

    /** Drawable shown as this theme's preview; it is resolved against {@link #getKeyboardStyle}. */
    public final int getPreviewDrawableRes() {
        return previewDrawableRes;
    }

    /** The given context themed with the keyboard style this theme draws with there. */
    public final ContextThemeWrapper getKeyboardStyle(Context context) {
        return new ContextThemeWrapper(context, withContext(context).borderlessStyleId());
    }

    @Override
    public Theme withContext(Context context) {
        if (darkVariant == null) {
            return this;
        }
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES ? darkVariant : this;
    }
}
