package com.ixtebex.themes;

import com.clusterdev.hindikeyboard.R;

/**
 * A photo theme of the catalogue ({@code PhotoThemeCatalog}): a picture drawn behind the keys
 * under a dark dim layer, with light key text, and a colour for the top section above the keys.
 * Bundled themes ship their picture as a drawable, downloadable ones fetch it first.
 */
public abstract class ThemeDetails extends Theme {
    /** Opacity of the dim layer drawn over the picture, from 0 (none) to 1 (black). */
    public final float opacity;
    /** Colour resource of the top section (the strip above the keys). */
    public final int topSectionColorRes;

    protected ThemeDetails(String id, String name, float opacity, int topSectionColorRes) {
        // The dim layer makes the picture dark, so photo themes use the dark key styles.
        super(id, name, R.style.KeyboardThemeDarkBordered, R.style.KeyboardThemeDark, true);
        this.opacity = opacity;
        this.topSectionColorRes = topSectionColorRes;
    }
}
