package app.callbacks;

import kotlin.jvm.functions.Function0;
import com.ixtebex.promotedtiles.PromotedTileRequestModel;
import com.ixtebex.promotedtiles.PromotedTilesController;

/**
 * Defers the fetch: nothing is requested until get is called, and each get calls fetch again on
 * the calling thread.
 */
public final class PromotedTileFetcher implements Function0 {
  public final PromotedTilesController controller;
  public final PromotedTileRequestModel request;

  public PromotedTileFetcher(PromotedTilesController controller, PromotedTileRequestModel request) {
    this.controller = controller;
    this.request = request;
  }

  @Override
  public final Object invoke() {
    final PromotedTileRequestModel request = this.request;
    final PromotedTilesController controller = this.controller;
    return controller.requestFlow.fetch(request);
  }
}
