/*
 * Forwards a click on a promoted tile to the view's controller as a suggestion click, using the
 * suggestion of the item bound at construction.
 */
package app.callbacks;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.ixtebex.promotedtiles.PromotedTilesController;
import com.ixtebex.promotedtiles.PromotedTilesView;
import com.ixtebex.promotedtiles.TilesAdapter;

public final class TileSelectClickListener implements View.OnClickListener {
  public final PromotedTilesView view;
  public final TilesAdapter.TileItem holder;

  public TileSelectClickListener(PromotedTilesView view, TilesAdapter.TileItem holder) {
    this.view = view;
    this.holder = holder;
  }

  @Override
  public final void onClick(View v) {
    final PromotedTilesView view = this.view;
    final TilesAdapter.TileItem holder = this.holder;
    PromotedTilesController controller = view.controller;
    // As in the close listener, the controller is read at click time and must be attached by then,
    // or UninitializedPropertyAccessException is thrown.
    if (controller == null) {
      Intrinsics.throwUninitializedPropertyAccessException("controller");
      throw null;
    }
    controller.onSuggestionClicked(holder.suggestion);
  }
}
