package com.ixtebex.promotedtiles.campaign;

import app.callbacks.PillSelection;
import app.callbacks.TilesPage;

import com.ixtebex.promotedtiles.TilePillModel;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

/**
 * A page asked for by clicking {@code pill} on {@code page}; it is fetched from the page's base
 * URL followed by the pill's payload.
 */
public final class PillCampaign {
    public final TilesPage page;
    public final TilePillModel pill;

    public PillCampaign(TilesPage page, TilePillModel pill) {
        this.page = page;
        this.pill = pill;
    }

    /** URL of the pill's page, or null when the page has no usable base URL. */
    public final HttpUrl url() {
        return page.buildUrl(pill.payload);
    }

    /** Selections of the new page: those of the current page plus this pill. */
    public final List<PillSelection> selections() {
        ArrayList<PillSelection> selections = new ArrayList<>(page.selections);
        selections.add(new PillSelection(pill, page.key));
        return selections;
    }
}
