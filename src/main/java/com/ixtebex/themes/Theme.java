package com.ixtebex.themes;

import android.content.Context;

/**
 * A keyboard theme: an id that is stored in the settings, a name for analytics, and the two theme
 * styles (with and without key borders) that the input view is inflated with.
 */
public abstract class Theme {
    /** Stable id; this is what "theme_selected" stores. */
    public final String id;
    private final String name;
    private final int borderedStyleId;
    private final int borderlessStyleId;
    private final boolean darkTheme;

    protected Theme(String id, String name, int borderedStyleId, int borderlessStyleId, boolean darkTheme) {
        this.id = id;
        this.name = name;
        this.borderedStyleId = borderedStyleId;
        this.borderlessStyleId = borderlessStyleId;
        this.darkTheme = darkTheme;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    /** Theme style used when key borders are on. */
    public int borderedStyleId() {
        return borderedStyleId;
    }

    /** Theme style used when key borders are off. */
    public int borderlessStyleId() {
        return borderlessStyleId;
    }

    /** True when the keys are drawn on a dark background. */
    public boolean isDarkTheme() {
        return darkTheme;
    }

    public final boolean hasId(String otherId) {
        return id.equals(otherId);
    }

    /**
     * True when this theme is the one a download was started for, i.e. the user has not moved on
     * to another theme while the theme with the given id was downloading.
     */
    public boolean isDownloadedFor(String downloadedThemeId) {
        return hasId(downloadedThemeId);
    }

    /**
     * The theme to draw with in the given context. Themes that follow the system day/night
     * setting return their dark variant in night mode; every other theme returns itself.
     */
    public Theme withContext(Context context) {
        return this;
    }

    /** Themes are equal when they are of the same kind and have the same id. */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        return id.equals(((Theme) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(id=" + id + ")";
    }
}
