package com.ixtebex.themes;

/** A catalogue photo theme whose picture ships with the app as a drawable. */
public final class BundledTheme extends ThemeDetails {
    /** The picture drawn behind the keys; it is also shown as the theme's preview. */
    public final int imageRes;

    public BundledTheme(String id, String name, float opacity, int imageRes, int topSectionColorRes) {
        super(id, name, opacity, topSectionColorRes);
        this.imageRes = imageRes;
    }
}
