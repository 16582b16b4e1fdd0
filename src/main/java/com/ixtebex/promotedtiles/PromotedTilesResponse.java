/*
 * Holds the tiles server's JSON answer, with Moshi mapping each JSON key to one of five immutable
 * fields, and gives it value equality so two responses with the same contents compare and hash
 * alike. The pages and tiles the strip shows are built from it.
 */
package com.ixtebex.promotedtiles;

import com.squareup.moshi.Json;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Body the tiles server answers with. {@code error} is 0 on success; pills lead to further pages
 * at {@code baseUrl} followed by the pill's payload.
 */
public final class PromotedTilesResponse {
    @Json(name = "error")
    public final int error;
    @Json(name = "suggestions")
    public final List<AppSuggestionModel> suggestions;
    @Json(name = "tracking_urls")
    public final List<String> trackingUrls;
    @Json(name = "base_url")
    public final String baseUrl;
    @Json(name = "pills")
    public final List<TilePillModel> pills;

    /**
     * Stores the lists as given, without copying or null checks, so whoever built the lists can
     * still change what this response holds.
     */
    public PromotedTilesResponse(int error, List<AppSuggestionModel> suggestions, List<String> trackingUrls,
            String baseUrl, List<TilePillModel> pills) {
        this.error = error;
        this.suggestions = suggestions;
        this.trackingUrls = trackingUrls;
        this.baseUrl = baseUrl;
        this.pills = pills;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PromotedTilesResponse)) {
            return false;
        }
        PromotedTilesResponse other = (PromotedTilesResponse) o;
        // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals, so the lists
        // compare element by element through List.equals.
        return error == other.error
                && Intrinsics.areEqual(suggestions, other.suggestions)
                && Intrinsics.areEqual(trackingUrls, other.trackingUrls)
                && Intrinsics.areEqual(baseUrl, other.baseUrl)
                && Intrinsics.areEqual(pills, other.pills);
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals, each step multiplying by 31, with a null
        // field adding 0. For example, error 1 with every other field null gives 1*31*31*31*31 =
        // 923521.
        int result = error;
        result = result * 31 + (suggestions == null ? 0 : suggestions.hashCode());
        result = result * 31 + (trackingUrls == null ? 0 : trackingUrls.hashCode());
        result = result * 31 + (baseUrl == null ? 0 : baseUrl.hashCode());
        return result * 31 + (pills == null ? 0 : pills.hashCode());
    }

    @Override
    public String toString() {
        // Leaves out trackingUrls, so two responses that differ only there print the same.
        return "PromotedTilesResponse(error=" + error + ", suggestions=" + suggestions + ", baseUrl="
                + baseUrl + ", pills=" + pills + ')';
    }
}
