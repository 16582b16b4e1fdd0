package com.ixtebex.gifs.gifex.source.klipy.model;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * Body of a GIF server search or trending answer, read with Moshi:
 * {"result": true, "data": {"data": [item...], "current_page": 1, "per_page": 24, "has_next": true}}.
 * Each item holds its renditions by size (hd, md, sm, xs), each size by format (gif, webp, mp4).
 */
public final class KlipyResponse {
    /** False when the server refused the request. */
    public boolean result;
    public Page data;

    /** The GIFs of the answer in result order; empty when the answer has none. */
    public List<Item> items() {
        return data == null || data.data == null ? java.util.Collections.emptyList() : data.data;
    }

    public static final class Page {
        public List<Item> data;
        @Json(name = "current_page")
        public int currentPage;
        @Json(name = "per_page")
        public int perPage;
        @Json(name = "has_next")
        public boolean hasNext;
    }

    public static final class Item {
        public String id;
        public String slug;
        public String title;
        public Sizes file;
    }

    /** One GIF's renditions by size, largest first. */
    public static final class Sizes {
        public Formats hd;
        public Formats md;
        public Formats sm;
        public Formats xs;
    }

    public static final class Formats {
        public Media gif;
        public Media webp;
        public Media mp4;
    }

    public static final class Media {
        public String url;
        public int width;
        public int height;
        public long size;
    }
}
