package com.ixtebex.promotedtiles;

/**
 * Item of a tiles menu; an AppTile opens {@code app} through the view's listener.
 */
public abstract class TileItem {
    private TileItem() {
    }

    public static final class AppTile extends TileItem {
        public final AppSuggestionModel app;

        public AppTile(AppSuggestionModel app) {
            this.app = app;
        }
    }
}
