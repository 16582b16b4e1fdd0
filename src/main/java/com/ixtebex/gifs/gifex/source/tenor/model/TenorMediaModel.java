/*
 * Holds one media item with a required url and an optional dims list of [width, height]. getWidth
 * and getHeight pull the two entries and fall back to 0 rather than null. equals, hashCode and
 * copy treat url and dims as the value, and a null dims list is allowed throughout.
 */
package com.ixtebex.gifs.gifex.source.tenor.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class TenorMediaModel {
    /**
     * URL of the media item
     */
    private final String url;

    /**
     * An array that contains the width (px) and height (px) of the media item.
     * [width, height]
     */
    private final List<Integer> dims;

    public TenorMediaModel(
            @Json(name = "url") String url,
            @Json(name = "dims") List<Integer> dims) {
        // Only url is null-checked; dims may be null.
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
        this.dims = dims;
    }

    public final List<Integer> getDims() {
        return this.dims;
    }

    // Height is the second entry of dims, 0 when dims is absent
    public final int getHeight() {
        // An empty list returns 0 without indexing, but a non-empty list needs a second entry,
        // because get(1) on a one-element dims throws IndexOutOfBoundsException.
        if (this.dims != null && !this.dims.isEmpty()) {
            Integer it = this.dims.get(1);
            // A null element also yields 0; for example, [498, null] gives a height of 0.
            if (it != null)
                return it.intValue();
            return 0;
        }
        return 0;
    }

    public final String getUrl() {
        return this.url;
    }

    public final TenorMediaModel copy(@Json(name = "url") String url,
                                      @Json(name = "dims") List<Integer> dims) {
        Intrinsics.checkNotNullParameter(url, "url");
        return new TenorMediaModel(url, dims);
    }

    // Width is the first entry of dims, 0 when dims is absent
    public final int getWidth() {
        if (this.dims != null && !this.dims.isEmpty()) {
            // Example: dims [498, 280] gives a width of 498, and a null first element gives 0.
            Integer it = this.dims.get(0);
            if (it != null)
                return it.intValue();
            return 0;
        }
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof TenorMediaModel))
            return false;
        TenorMediaModel model = (TenorMediaModel) o;
        if (!Intrinsics.areEqual(this.url, model.url))
            return false;
        if (!Intrinsics.areEqual(this.dims, model.dims))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.url.hashCode() * 31;
        List<Integer> list = this.dims;
        // A null dims contributes 0, so two models with the same url and null dims hash alike,
        // just as equals treats them as equal.
        return result + ((list == null) ? 0 : list.hashCode());
    }

    @Override
    public String toString() {
        String str = "TenorMediaModel(url=" + this.url + ", dims=" + this.dims + ")";

        return str;
    }
}
