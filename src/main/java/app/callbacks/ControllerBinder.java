/*
 * Adapts one captured target to two callback roles. As a Volley error listener it hands the error
 * to a PendingRequest, and as a view consumer it attaches a PromotedTilesController to the given
 * PromotedTilesView. Each role casts target differently, so an instance only works in the role
 * matching its target.
 */
package app.callbacks;

import android.view.View;

import app.common2.ViewConsumer;
import app.requests.PendingRequest;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtebex.promotedtiles.PromotedTilesController;
import com.ixtebex.promotedtiles.PromotedTilesView;

public final class ControllerBinder implements ViewConsumer, Response.ErrorListener {
  public final Object target;

  public ControllerBinder(Object target) {
    this.target = target;
  }

  @Override
  public void onErrorResponse(VolleyError arg0) {
    ((PendingRequest) this.target).fail(arg0);
  }

  @Override
  public void accept(View arg0) {
    final PromotedTilesController controller = (PromotedTilesController) this.target;
    PromotedTilesView view = (PromotedTilesView) arg0;
    view.setController(controller);
  }
}
