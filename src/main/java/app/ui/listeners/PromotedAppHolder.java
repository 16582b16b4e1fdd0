/*
 * Row holder for a promoted app tile that keeps the row binding, the suggestion-click callback and
 * the tiles view listener, with the binding root as its item view. PromoClickListener with kind 0
 * calls onAppClick with the clicked app's suggestion.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import com.ixtebex.promotedtiles.AppSuggestionModel;
import com.ixtebex.promotedtiles.PromotedTilesView;

import kotlin.jvm.functions.Function1;

import app.ui.binding.PromotedAppBinding;

import handlers.SuggestionClickHandler;

public final class PromotedAppHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE = 0;

    public final PromotedAppBinding binding;
    public final Function1<AppSuggestionModel, Unit> onAppClick;
    public final PromotedTilesView.Listener listener;

    /**
     * The SuggestionClickHandler is kept as the Continuation that receives clicked suggestions.
     */
    public PromotedAppHolder(
            PromotedAppBinding binding,
            SuggestionClickHandler onAppClick,
            PromotedTilesView.Listener listener) {
        super(binding.root);
        this.binding = binding;
        // The handler is stored in a Function1 field taking an AppSuggestionModel and returning
        // Unit, so SuggestionClickHandler must implement that interface for this assignment to
        // compile.
        this.onAppClick = onAppClick;
        this.listener = listener;
    }
}
