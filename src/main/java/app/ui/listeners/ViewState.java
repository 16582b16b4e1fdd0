package app.ui.listeners;

import com.ixtebex.promotedtiles.PromotedTilesView;

/**
 * What a row of app tiles is bound with: the listener that receives a tapped tile's app
 * (ActionClickListener kind 0).
 */
public final class ViewState {
    public final PromotedTilesView.Listener listener;

    public ViewState(PromotedTilesView.Listener listener) {
        this.listener = listener;
    }
}
