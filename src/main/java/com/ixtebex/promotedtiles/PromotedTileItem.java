package com.ixtebex.promotedtiles;

/**
 * Row of the promoted apps list; an App row hands its suggestion to the holder's click callback.
 */
public abstract class PromotedTileItem {
    private PromotedTileItem() {
    }

    public static final class App extends PromotedTileItem {
        public final AppSuggestionModel suggestion;

        public App(AppSuggestionModel suggestion) {
            this.suggestion = suggestion;
        }
    }
}
