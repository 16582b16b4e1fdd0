/*
 * Turns a JSON node into a PromotedTilesResponse through the controller's responseFlow. A node
 * that cannot be parsed throws SerializationError. A parsed response holding any null suggestion
 * is reported and returned as null.
 */
package app.callbacks;

import app.functions.Continuation;
import app.json.JsonNode;
import app.serialization.SerializationError;
import com.ixtebex.promotedtiles.AppSuggestionModel;
import com.ixtebex.promotedtiles.PromotedTilesController;
import com.ixtebex.promotedtiles.PromotedTilesResponse;
import image.decode.ErrorLogger;

public final class TileResponseParser implements Continuation {
  public final PromotedTilesController controller;

  public TileResponseParser(PromotedTilesController controller) {
    this.controller = controller;
  }

  @Override
  public final Object invoke(Object arg0) {
    JsonNode result;
    result = (JsonNode) arg0;
    // A null node throws NullPointerException before parsing.
    result.getClass();

    PromotedTilesResponse response = controller.responseFlow.parse(result);
    if (response != null) {
      for (AppSuggestionModel model : response.suggestions) {
        if (model == null) {
          ErrorLogger.report("Failed requirement.");
          response = null;
          // Stops at the first null suggestion, so each response is reported at most once.
          break;
        }
      }
      return response;
    }
    throw new SerializationError("Couldn't parse into PromotedTilesResponse");
  }
}
