package com.ixtebex.promotedtiles;

import app.callbacks.PillSelection;
import app.callbacks.TilesPage;

import java.util.List;

/**
 * A page request in flight: the key the page will be stored under, the page it was asked from,
 * the pill selections leading to it, and the pill clicked for it (null for a query's first page).
 */
public final class TilesPageRequest {
    public final String key;
    public final String previousPage;
    public final List<PillSelection> selections;
    public final TilePillModel pill;

    public TilesPageRequest(String key, String previousPage, List<PillSelection> selections, TilePillModel pill) {
        this.key = key;
        this.previousPage = previousPage;
        this.selections = selections;
        this.pill = pill;
    }

    /** The page this request answers, built from the server's response. */
    public final TilesPage buildPage(PromotedTilesResponse response) {
        return new TilesPage(key, previousPage, selections, response);
    }

    /** The pill selection that led here, or null when no pill was clicked. */
    public final PillSelection selection() {
        if (pill == null || previousPage == null) {
            return null;
        }
        return new PillSelection(pill, previousPage);
    }

    /**
     * Called when the request failed: the page it was asked from is shown again without the
     * pending pill; a first page that failed hides the tiles.
     */
    public final void onFailed(PromotedTilesController controller) {
        TilesPage previous = previousPage != null ? controller.tilesByKey.get(previousPage) : null;
        if (previous != null) {
            controller.selectCampaign(previous, null);
        } else if (pill == null) {
            controller.hideTiles();
        }
    }
}
