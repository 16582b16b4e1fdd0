/*
 * Deferred task that writes a tile's text into the keyboard input and then hides the keyboard,
 * subject to the query check described below.
 */
package app.callbacks;

import app.events.KeyboardService;
import app.input.ViewState;
import com.ixtebex.promotedtiles.PromotedTilesController;

/**
 * Runs later and acts only if query is still the controller's current query. Callbacks for
 * replaced queries do nothing.
 */
public final class CommitTileRunnable implements Runnable {
  public final PromotedTilesController controller;
  public final String query;
  public final String text;

  public CommitTileRunnable(PromotedTilesController controller, String query, String text) {
    this.controller = controller;
    this.query = query;
    this.text = text;
  }

  @Override
  public final void run() {
    final PromotedTilesController controller = this.controller;
    final String text = this.text;
    boolean isCurrentQuery = controller.isCurrentQuery(query);
    final KeyboardService context = controller.context;
    if (isCurrentQuery) {
      // Null or empty text skips the write, but a current query still hides the keyboard below.
      if (text != null && text.length() != 0) {
        context.setComposing(true);
        final ViewState viewState = context.keyboardView.viewState;
        // Throws NullPointerException when keyboardView has no viewState, before any text is
        // written.
        viewState.getClass();
        viewState.setText(text);
        viewState.setState(3);
      }
      context.requestHideSelf(0);
    }
  }
}
