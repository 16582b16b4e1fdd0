/*
 * Carries a pill's text and background colours as strings, with Moshi mapping each JSON key to a
 * field, and gives them value equality so two styles with the same strings compare and hash alike.
 */
package com.ixtebex.promotedtiles;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

/**
 * Colours a pill is drawn with, as "#RRGGBB" or "#AARRGGBB" strings; null keeps the theme colour.
 */
public final class TilePillStyle {
    @Json(name = "text_color")
    public final String textColor;
    @Json(name = "background_color")
    public final String backgroundColor;

    /**
     * Stores the strings unparsed; they are not checked against any colour format here.
     */
    public TilePillStyle(String textColor, String backgroundColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TilePillStyle)) {
            return false;
        }
        TilePillStyle other = (TilePillStyle) o;
        // Compares the strings exactly, so "#FFFFFF" and "#ffffff" are different styles.
        return Intrinsics.areEqual(textColor, other.textColor)
                && Intrinsics.areEqual(backgroundColor, other.backgroundColor);
    }

    @Override
    public int hashCode() {
        // Uses textColor's hash times 31 plus backgroundColor's hash, with null counting as 0, so
        // both fields null give 0.
        return (textColor == null ? 0 : textColor.hashCode()) * 31
                + (backgroundColor == null ? 0 : backgroundColor.hashCode());
    }

    @Override
    public String toString() {
        return "TilePillStyle(textColor=" + textColor + ", backgroundColor=" + backgroundColor + ')';
    }
}
