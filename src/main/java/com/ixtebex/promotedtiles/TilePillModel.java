/*
 * Carries one pill of a tiles page, with Moshi mapping each JSON key to a field. equals and
 * hashCode over all four fields let pills be compared and used in lists and sets by value. The
 * view's pills row reads label to show it and hands the whole model to its click and impression
 * handlers.
 */
package com.ixtebex.promotedtiles;

import com.squareup.moshi.Json;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * One pill of a tiles page as sent by the tiles server. The pill's page is fetched from the
 * page's base URL followed by {@code payload}.
 */
public final class TilePillModel {
    @Json(name = "id")
    public final int id;
    @Json(name = "label")
    public final String label;
    @Json(name = "payload")
    public final String payload;
    @Json(name = "impression_urls")
    public final List<String> impressionUrls;

    /**
     * No null checks are made; label, payload and impressionUrls are stored exactly as given.
     */
    public TilePillModel(int id, String label, String payload, List<String> impressionUrls) {
        this.id = id;
        this.label = label;
        this.payload = payload;
        this.impressionUrls = impressionUrls;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TilePillModel)) {
            return false;
        }
        TilePillModel other = (TilePillModel) o;
        // Two pills with the same id but a different label, payload or URL list are not equal.
        // Intrinsics.areEqual treats two nulls as equal.
        return id == other.id
                && Intrinsics.areEqual(label, other.label)
                && Intrinsics.areEqual(payload, other.payload)
                && Intrinsics.areEqual(impressionUrls, other.impressionUrls);
    }

    @Override
    public int hashCode() {
        // Same 31-multiplier fold as equals' field order, with null fields adding 0. For example,
        // id 2 with everything else null gives 2*31*31*31 = 59582.
        int result = id;
        result = result * 31 + (label == null ? 0 : label.hashCode());
        result = result * 31 + (payload == null ? 0 : payload.hashCode());
        return result * 31 + (impressionUrls == null ? 0 : impressionUrls.hashCode());
    }

    @Override
    public String toString() {
        return "TilePillModel(id=" + id + ", label=" + label + ", payload=" + payload
                + ", impressionUrls=" + impressionUrls + ')';
    }
}
