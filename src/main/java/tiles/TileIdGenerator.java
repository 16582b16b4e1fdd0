package tiles;

import com.ixtebex.promotedtiles.AppSuggestionModel;
import com.ixtebex.promotedtiles.PromotedTilesView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click callback of a promoted-tile row (PromotedAppHolder, PromotedTileHolder,
 * PromotedSuggestionHolder): hands the clicked suggestion to the tiles' listener.
 */
public final class TileIdGenerator implements Function1<AppSuggestionModel, Unit> {
    public final PromotedTilesView.Listener listener;

    public TileIdGenerator(PromotedTilesView.Listener listener) {
        this.listener = listener;
    }

    @Override
    public Unit invoke(AppSuggestionModel suggestion) {
        listener.onAppClick(suggestion);
        return Unit.INSTANCE;
    }
}
