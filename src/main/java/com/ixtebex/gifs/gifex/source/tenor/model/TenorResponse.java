package com.ixtebex.gifs.gifex.source.tenor.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tenor API will return the following JSON response:
 * {
 *   'results': [{TenorImage}, { .... }],
 *   'next': '123456',
 * }
 */
@JsonClass(generateAdapter = true)
public final class TenorResponse {
    /**
     * List of [TenorImage]
     */
    private final List<TenorImage> results;

    /**
     * Offset for the next page.
     * If `next` field is absent then assume `0`.
     */
    private final String next;

    public TenorResponse(
            @Json(name = "results") List<TenorImage> results,
            @Json(name = "next") String next
    ) {
        Intrinsics.checkNotNullParameter(results, "results");
        this.results = results;
        this.next = next;
    }

    public final String getNext() {
        return this.next;
    }

    /**
     * A null or empty "next" becomes "0", so the caller always has an offset. For example, ""
     * gives "0", while "123456" is returned unchanged.
     */
    public final String getNextOrDefault() {
        CharSequence nextValue = this.next;
        if (nextValue == null || nextValue.length() == 0)
            nextValue = "0";
        // The cast holds because nextValue only ever holds next or "0".
        return (String) nextValue;
    }

    public final List<TenorImage> getResults() {
        return this.results;
    }

    /**
     * The constructor check keeps results non-null, so this only tests for an empty page.
     */
    public final boolean hasResults() {
        return !this.results.isEmpty();
    }
}
