/*
 * One-shot layout listener that refreshes the controller's layout variant after the next layout
 * pass.
 */
package app.callbacks;

import android.view.View;

import com.ixtebex.promotedtiles.PromotedTilesController;

public final class TilesLayoutListener implements View.OnLayoutChangeListener {
    public final PromotedTilesController controller;

    public TilesLayoutListener(PromotedTilesController controller) {
        this.controller = controller;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removing itself first makes the listener fire only once.
        view.removeOnLayoutChangeListener(this);
        PromotedTilesController controller = this.controller;
        View lazyView = controller.lazyView;
        // The variant is re-read only when the tiles view is absent or hidden, so a visible tiles
        // view keeps its variant.
        if (lazyView == null || !lazyView.isShown()) {
            controller.layoutVariant = controller.context.currentLayoutVariant();
        }
    }
}
