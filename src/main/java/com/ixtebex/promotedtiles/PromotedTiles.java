package com.ixtebex.promotedtiles;

import app.ui.tiles.TileType;

import java.util.List;

/**
 * The tiles of one page in the layout {@code tileType} they are drawn with.
 */
public final class PromotedTiles {
    public final TileType tileType;
    public final List<Tile> tiles;

    public PromotedTiles(TileType tileType, List<Tile> tiles) {
        this.tileType = tileType;
        this.tiles = tiles;
    }

    /** One drawn tile; a click hands {@code content} to the holder's suggestion callback. */
    public static final class Tile {
        public final AppSuggestionModel content;
        public final int position;

        public Tile(AppSuggestionModel content, int position) {
            this.content = content;
            this.position = position;
        }
    }
}
