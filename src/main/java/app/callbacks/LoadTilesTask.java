/*
 * Deferred tile load that holds all of loadTiles' arguments. It drops the call if the owning
 * coroutine scope was cancelled before the task ran.
 */
package app.callbacks;

import com.ixtebex.promotedtiles.PromotedTileCampaignModel;
import com.ixtebex.promotedtiles.PromotedTilesController;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

import java.util.List;

public final class LoadTilesTask implements Runnable {
    public final CoroutineScope scope;
    public final PromotedTilesController tilesController;
    public final PromotedTileCampaignModel campaign;
    public final List selections;
    public final String previousPage;
    public final String pageKey;

    public LoadTilesTask(CoroutineScope scope, PromotedTilesController tilesController, PromotedTileCampaignModel campaign, List selections, String previousPage, String pageKey) {
        this.scope = scope;
        this.tilesController = tilesController;
        this.campaign = campaign;
        this.selections = selections;
        this.previousPage = previousPage;
        this.pageKey = pageKey;
    }

    @Override
    public final void run() {
        // JobKt.getJob throws IllegalStateException when the scope's context holds no Job, so the
        // scope must carry one. If the job is cancelled, the load is skipped silently.
        if (!JobKt.getJob(this.scope.getCoroutineContext()).isCancelled()) {
            this.tilesController.loadTiles(this.campaign, this.selections, this.previousPage, this.pageKey);
        }
    }
}
