/*
 * The pill-removal path works on the controller's current TilesPage and its tilesByKey map. It
 * matches the tapped pill among the page's selections by id, stops in-flight and pending requests,
 * then selects the earlier page with no campaign.
 */
package app.callbacks;

import com.ixtebex.promotedtiles.PromotedTilesController;
import com.ixtebex.promotedtiles.PromotedTilesView;
import com.ixtebex.promotedtiles.TilePillModel;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchGroupCollection;

/**
 * Type 0 removes a selected pill and restores the page shown before it. Any other type forwards
 * the Integer argument to target.get, target being a regex match's MatchGroupCollection.
 */
public final class TilePillAction implements Function1 {

    public final int type;

    public final Object target;

    public TilePillAction(int i10, Object obj) {
        this.type = i10;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                TilePillModel pill = (TilePillModel) obj;
                int i10 = PromotedTilesView.$stable;
                PromotedTilesController promotedTilesController = ((PromotedTilesView) this.target).controller;
                // Throws UninitializedPropertyAccessException when the controller was never set.
                if (promotedTilesController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                    throw null;
                }
                TilesPage currentTileState = promotedTilesController.currentTiles;
                // The call ends without showing anything if there is no current page, no matching
                // selection, or no stored earlier page. Only in the last case have the requests
                // already been cancelled.
                if (currentTileState != null) {
                    Iterator<PillSelection> it = currentTileState.selections.iterator();
                    Object next;
                    while (true) {
                        if (it.hasNext()) {
                            next = it.next();
                            // Matching is by id, not by identity, and the first selection with
                            // that id wins.
                            if (((PillSelection) next).pill.id == pill.id) {
                                break;
                            }
                        } else {
                            next = null;
                            break;
                        }
                    }
                    PillSelection pillSelection = (PillSelection) next;
                    if (pillSelection != null) {
                        // Both cancel steps run before the lookup, even if the earlier page turns
                        // out to be missing.
                        promotedTilesController.cancelRequests(true);
                        promotedTilesController.clearPendingRequest();
                        TilesPage currentTileState2 = promotedTilesController.tilesByKey.get(pillSelection.previousPage);
                        if (currentTileState2 != null) {
                            promotedTilesController.selectCampaign(currentTileState2, null);
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                // A null argument throws NullPointerException when it is unboxed for get, and a
                // non-Integer argument throws ClassCastException.
                return ((MatchGroupCollection) this.target).get((Integer) obj);
        }
    }
}
