package app.callbacks;

import kotlin.jvm.functions.Function0;
import com.ixtebex.promotedtiles.PromotedTileRequestModel;
import com.ixtebex.promotedtiles.PromotedTilesController;

/**
 * Defers the request body: nothing is written until invoke is called, and each call writes the
 * request as JSON again on the calling thread.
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
    return controller.requestFlow.toJson(request);
  }
}
