/*
 * Parses Tenor page JSON with a Moshi adapter for TenorResponse and checks three things: which
 * media format a result prefers, the value given when "next" is missing, and that a page without
 * results is rejected.
 */
package com.ixtebex.gifs.gifex.source.tenor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import org.junit.Test;

public class TenorResponseParsingTest {
    /**
     * One adapter from a Moshi built with no added adapters or factories serves both tests.
     */
    private final JsonAdapter<TenorResponse> adapter = new Moshi.Builder().build().adapter(TenorResponse.class);

    @Test
    public void pageParsesWithPreferredMediaAndDefaultOffset() throws Exception {
        // The unknown "extra" field is skipped, and with no "next" field getNextOrDefault gives
        // "0".
        TenorResponse page = adapter.fromJson("{\"results\":[{\"id\":\"7\",\"media_formats\":{"
                + "\"gif\":{\"url\":\"https://g/big.gif\",\"dims\":[480,360]},"
                + "\"tinygif\":{\"url\":\"https://g/tiny.gif\",\"dims\":[220,165]}}}],\"extra\":1}");
        assertEquals("0", page.getNextOrDefault());
        // Of the gif and tinygif formats, the preferred media is tinygif, and its dims [220,165]
        // come back as a width of 220 and a height of 165.
        TenorMediaModel media = page.getResults().get(0).getPreferredMedia();
        assertEquals("https://g/tiny.gif", media.getUrl());
        assertEquals(220, media.getWidth());
        assertEquals(165, media.getHeight());
        // A "next" value that is present is returned unchanged.
        assertEquals("12", adapter.fromJson("{\"results\":[],\"next\":\"12\"}").getNextOrDefault());
    }

    @Test
    public void pageWithoutResultsIsRejected() {
        // "results" is required: a missing key and an explicit null both throw JsonDataException.
        assertThrows(JsonDataException.class, () -> adapter.fromJson("{\"next\":\"3\"}"));
        assertThrows(JsonDataException.class, () -> adapter.fromJson("{\"results\":null}"));
    }
}
