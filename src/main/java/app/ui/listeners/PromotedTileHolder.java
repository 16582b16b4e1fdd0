/*
 * Row holder for a promoted tile that keeps the binding, a suggestion-click callback, a dismiss
 * action and the tiles view listener, with the binding root as its item view.
 * DispatchClickListener with kind 0 runs onDismiss when its view is clicked.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import base.Unit;

import app.callbacks.ResetPromotedTilesAction;

import com.ixtebex.promotedtiles.AppSuggestionModel;
import com.ixtebex.promotedtiles.PromotedTilesView;

import functions.Continuation;
import functions.Supplier;

import app.ui.binding.PromotedTileBinding;

import handlers.SuggestionClickHandler;

public final class PromotedTileHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE = 0;

    public final PromotedTileBinding binding;
    public final Continuation<AppSuggestionModel, Unit> onAppClick;
    public final Supplier<Unit> onDismiss;
    public final PromotedTilesView.Listener listener;

    /**
     * The SuggestionClickHandler and ResetPromotedTilesAction arguments are stored as the Continuation
     * and Supplier fields, so they must implement those interfaces.
     */
    public PromotedTileHolder(
            PromotedTileBinding binding,
            SuggestionClickHandler onAppClick,
            ResetPromotedTilesAction onDismiss,
            PromotedTilesView.Listener listener) {
        super(binding.root);
        this.binding = binding;
        this.onAppClick = onAppClick;
        // onDismiss is invoked with no argument on each dismiss click, and its Unit result is
        // ignored by that listener.
        this.onDismiss = onDismiss;
        this.listener = listener;
    }
}
