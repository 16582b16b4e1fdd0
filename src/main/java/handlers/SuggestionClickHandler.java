package handlers;

import com.ixtebex.promotedtiles.AppSuggestionModel;
import com.ixtebex.promotedtiles.PromotedTilesView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Click callback of an app-suggestion tile: hands the tapped suggestion to the tiles' listener. */
public final class SuggestionClickHandler implements Function1<AppSuggestionModel, Unit> {
    public final PromotedTilesView.Listener listener;

    public SuggestionClickHandler(PromotedTilesView.Listener listener) {
        this.listener = listener;
    }

    @Override
    public Unit invoke(AppSuggestionModel suggestion) {
        listener.onAppClick(suggestion);
        return Unit.INSTANCE;
    }
}
