package com.ixtebex.promotedtiles;

import java.util.List;

/**
 * What the tiles view shows: nothing, or one suggestion of a page with its colour and the URLs to
 * ping while it is shown.
 */
public abstract class TilesUiState {
    private TilesUiState() {
    }

    /** No tiles are shown. */
    public static final class Hidden extends TilesUiState {
        public static final Hidden INSTANCE = new Hidden();

        private Hidden() {
        }
    }

    /** A suggestion of page {@code pageKey}; {@code tileColor} is null when the server sent none. */
    public static final class Content extends TilesUiState {
        public final AppSuggestionModel model;
        public final String pageKey;
        public final Object extra;
        public final Integer tileColor;
        public final List<String> trackingUrls;

        public Content(AppSuggestionModel model, String pageKey, Object extra, Integer tileColor,
                List<String> trackingUrls) {
            this.model = model;
            this.pageKey = pageKey;
            this.extra = extra;
            this.tileColor = tileColor;
            this.trackingUrls = trackingUrls;
        }
    }
}
