/*
 * Reports a close on a promoted tile: the click reads the view's current controller and passes it
 * the close tracking data of the item bound at construction.
 */
package app.callbacks;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.ixtebex.promotedtiles.PromotedTilesController;
import com.ixtebex.promotedtiles.PromotedTilesView;
import com.ixtebex.promotedtiles.TilesAdapter;

public final class TileCloseClickListener implements View.OnClickListener {
  public final PromotedTilesView view;
  public final TilesAdapter.TileItem holder;

  public TileCloseClickListener(PromotedTilesView view, TilesAdapter.TileItem holder) {
    this.view = view;
    this.holder = holder;
  }

  @Override
  public final void onClick(View v) {
    PromotedTilesController controller = view.controller;
    // The controller is read at click time, so one attached after this listener was created is
    // used. If none is attached, UninitializedPropertyAccessException is thrown.
    if (controller == null) {
      Intrinsics.throwUninitializedPropertyAccessException("controller");
      throw null;
    }
    controller.trackClose(holder.closeTracking);
  }
}
