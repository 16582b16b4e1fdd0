/*
 * Failure callback for a tiles load. It logs the error and may fall back to showing local apps for
 * the failed query.
 */
package app.callbacks;

import app.network.NetworkException;
import kotlin.Unit;
import com.ixtebex.promotedtiles.PromotedTilesController;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TilesLoadCallback implements Function1 {
    public final PromotedTilesController tilesController;
    public final String pageKey;
    public final List selections;
    public final String previousPage;

    public TilesLoadCallback(PromotedTilesController tilesController, String pageKey, List selections, String previousPage) {
        this.tilesController = tilesController;
        this.pageKey = pageKey;
        this.selections = selections;
        this.previousPage = previousPage;
    }

    @Override
    public final Object invoke(Object o) {
        NetworkException exception = (NetworkException) o;
        PromotedTilesController.logParseError(exception);
        PromotedTilesController controller = this.tilesController;
        // Falls back only when this key is the applied query and has not been shown yet. Example:
        // with appliedQuery "cam", lastQuery "ca" and pageKey "cam", lastQuery becomes "cam" and
        // local apps show. A repeat failure for "cam" then finds the two queries equal and does
        // nothing.
        if (Intrinsics.areEqual(this.pageKey, controller.appliedQuery) && !Intrinsics.areEqual(controller.lastQuery, controller.appliedQuery)) {
            controller.lastQuery = this.pageKey;
            controller.showLocalApps(this.previousPage, this.selections);
        }
        return Unit.INSTANCE;
    }
}
