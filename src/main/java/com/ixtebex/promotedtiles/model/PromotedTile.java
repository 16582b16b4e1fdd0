package com.ixtebex.promotedtiles.model;

import com.ixtebex.promotedtiles.AppSuggestionModel;

import java.util.List;

/**
 * One tile of a shown page: its suggestion, its position in the tiles list and the URLs pinged
 * when the user closes it.
 */
public final class PromotedTile {
    public final AppSuggestionModel suggestion;
    public final int position;
    public final List<String> closeTracking;

    public PromotedTile(AppSuggestionModel suggestion, int position, List<String> closeTracking) {
        this.suggestion = suggestion;
        this.position = position;
        this.closeTracking = closeTracking;
    }
}
