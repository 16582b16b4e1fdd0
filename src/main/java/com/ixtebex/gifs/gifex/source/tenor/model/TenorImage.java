/*
 * Holds one search result: its id and a map from format name to TenorMediaModel, both of which
 * must be non-null at construction. getPreferredMedia picks one entry from that map. copy, equals,
 * hashCode and toString give value semantics over the two fields, so two images with equal ids and
 * equal maps compare equal.
 */
package com.ixtebex.gifs.gifex.source.tenor.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class TenorImage {
    /**
     * 'id' of the Tenor resource.
     */
    private final String id;
    /**
     * Media items of this resource, keyed by format name ('media_formats').
     */
    private final Map<String, TenorMediaModel> imageVariations;

    public TenorImage(@Json(name = "id") String id,
                      @Json(name = "media_formats") Map<String, TenorMediaModel> imageVariations) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(imageVariations, "imageVariations");
        this.id = id;
        this.imageVariations = imageVariations;
    }


    /**
     * Prefers the 'tinygif' format.
     * <p>
     * Note: 'gif' is used as fallback if 'tinygif' is missing from the response
     */
    public final TenorMediaModel getPreferredMedia() {
        TenorMediaModel model = this.imageVariations.get("tinygif");
        // When neither key is present the result is null.
        return model == null ? this.imageVariations.get("gif") : model;
    }

    public final String getId() {
        return this.id;
    }

    public final Map<String, TenorMediaModel> getImageVariations() {
        return this.imageVariations;
    }

    public final TenorImage copy(@Json(name = "id") String id,
                                 @Json(name = "media_formats") Map<String, TenorMediaModel> imageVariations) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(imageVariations, "imageVariations");
        // Builds a new instance from the given values alone; nothing from this instance is reused.
        return new TenorImage(id, imageVariations);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof TenorImage))
            return false;
        TenorImage image = (TenorImage) o;
        if (!Intrinsics.areEqual(this.id, image.id))
            return false;
        if (!Intrinsics.areEqual(this.imageVariations, image.imageVariations))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two fields as 31 times the id hash plus the map hash, using the same fields
        // that equals compares.
        return (this.id.hashCode() * 31 + this.imageVariations.hashCode());
    }

    @Override
    public String toString() {
        String str = "TenorImage(id=" + this.id + ", imageVariations=" + this.imageVariations + ")";

        return str;
    }
}
