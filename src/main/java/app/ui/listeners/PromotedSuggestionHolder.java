/*
 * Row holder for a promoted suggestion status row that keeps the row binding, the tiles view
 * listener and the suggestion-click callback, with the binding root as its item view.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import base.Unit;

import com.ixtebex.promotedtiles.AppSuggestionModel;
import com.ixtebex.promotedtiles.PromotedTilesView;

import functions.Continuation;

import app.ui.binding.StatusRowBinding;

import handlers.SuggestionClickHandler;

public final class PromotedSuggestionHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE = 0;

    public final StatusRowBinding binding;
    public final PromotedTilesView.Listener listener;
    public final Continuation<AppSuggestionModel, Unit> onAppClick;

    public PromotedSuggestionHolder(
            StatusRowBinding binding, PromotedTilesView.Listener listener,
            SuggestionClickHandler onAppClick) {
        super(binding.root);
        this.binding = binding;
        this.listener = listener;
        // The handler is stored as a Continuation from AppSuggestionModel to Unit, so
        // SuggestionClickHandler must implement that interface for this assignment to compile.
        this.onAppClick = onAppClick;
    }
}
