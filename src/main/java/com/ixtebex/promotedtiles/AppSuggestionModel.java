/*
 * Carries one server suggestion, with fields read by Moshi under their Json names. isValid decides
 * whether it can be shown. equals and hashCode use all eight fields, so two suggestions with the
 * same content count as one.
 */
package com.ixtebex.promotedtiles;

import com.squareup.moshi.Json;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * One app suggested by the tiles server: the app's package, what the tile shows, where a click
 * goes, and the URLs pinged when it is shown or clicked.
 */
public final class AppSuggestionModel {
    @Json(name = "package_name")
    public final String packageName;
    @Json(name = "title")
    public final String title;
    @Json(name = "description")
    public final String description;
    @Json(name = "image_url")
    public final String imageUrl;
    @Json(name = "click_url")
    public final String clickUrl;
    @Json(name = "color")
    public final String color;
    @Json(name = "impression_urls")
    public final List<String> impressionUrls;
    @Json(name = "click_urls")
    public final List<String> clickUrls;

    public AppSuggestionModel(String packageName, String title, String description, String imageUrl,
            String clickUrl, String color, List<String> impressionUrls, List<String> clickUrls) {
        this.packageName = packageName;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.clickUrl = clickUrl;
        this.color = color;
        this.impressionUrls = impressionUrls;
        this.clickUrls = clickUrls;
    }

    /** A suggestion can be shown only with a title and somewhere for a click to go. */
    public final boolean isValid() {
        // Empty strings count as missing, just like null. A title "Maps" with a package name but
        // no click URL passes. The same title with both empty fails.
        return title != null && title.length() != 0
                && ((clickUrl != null && clickUrl.length() != 0)
                        || (packageName != null && packageName.length() != 0));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // This check also returns false for null.
        if (!(o instanceof AppSuggestionModel)) {
            return false;
        }
        AppSuggestionModel other = (AppSuggestionModel) o;
        // Intrinsics.areEqual treats two nulls as equal. The lists compare element by element, in
        // order.
        return Intrinsics.areEqual(packageName, other.packageName)
                && Intrinsics.areEqual(title, other.title)
                && Intrinsics.areEqual(description, other.description)
                && Intrinsics.areEqual(imageUrl, other.imageUrl)
                && Intrinsics.areEqual(clickUrl, other.clickUrl)
                && Intrinsics.areEqual(color, other.color)
                && Intrinsics.areEqual(impressionUrls, other.impressionUrls)
                && Intrinsics.areEqual(clickUrls, other.clickUrls);
    }

    @Override
    public int hashCode() {
        // Must list the same fields as equals, so equal suggestions hash alike.
        Object[] parts = {packageName, title, description, imageUrl, clickUrl, color, impressionUrls, clickUrls};
        int result = 0;
        for (Object part : parts) {
            // A null part adds 0, and int overflow just wraps. With only a title set, the first
            // step leaves the title's hash, and each of the six later fields multiplies it by 31,
            // giving hash times 31^6.
            result = result * 31 + (part == null ? 0 : part.hashCode());
        }
        return result;
    }

    @Override
    public String toString() {
        // Prints only three fields, so two unequal suggestions can print the same.
        return "AppSuggestionModel(packageName=" + packageName + ", title=" + title + ", clickUrl=" + clickUrl + ')';
    }
}
