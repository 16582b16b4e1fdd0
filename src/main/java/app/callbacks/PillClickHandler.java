/*
 * Runs when a pill is tapped. It needs the view's controller and its current tile page, logs the
 * pill's label, and builds a PillCampaign from that page and the pill. It sends the pill's
 * impression URLs only if the controller agrees to show the campaign.
 */
package app.callbacks;

import com.ixtebex.promotedtiles.PromotedTilesController;
import com.ixtebex.promotedtiles.PromotedTilesView;
import com.ixtebex.promotedtiles.TilePillModel;
import com.ixtebex.promotedtiles.campaign.PillCampaign;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PillClickHandler implements Function1 {

    public final PromotedTilesView promotedTilesView;

    public PillClickHandler(PromotedTilesView promotedTilesView) {
        this.promotedTilesView = promotedTilesView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        TilePillModel pill = (TilePillModel) obj;
        int i10 = PromotedTilesView.$stable;
        PromotedTilesController promotedTilesController = this.promotedTilesView.controller;
        // Throws UninitializedPropertyAccessException when the view's controller was never set.
        if (promotedTilesController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            throw null;
        }
        TilesPage currentTileState = promotedTilesController.currentTiles;
        // With no current page the tap is ignored, and nothing is logged or sent.
        if (currentTileState != null) {
            timber.log.Timber.Forest logger = timber.log.Timber.Forest;
            logger.tag("PillsImpression");
            logger.d("=======================================\nPill clicked: %s", pill.label);
            boolean zTryShowCampaign = promotedTilesController.tryShowCampaign(new PillCampaign(currentTileState, pill));
            if (zTryShowCampaign) {
                List<String> list = pill.impressionUrls;
                // A pill without impression URLs still makes the call, with an empty list.
                if (list == null) {
                    list = kotlin.collections.EmptyList.INSTANCE;
                }
                PromotedTilesController.sendImpressions(list);
            }
        }
        return Unit.INSTANCE;
    }
}
