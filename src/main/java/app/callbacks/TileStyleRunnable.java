/*
 * Runnable that checks whether its page key is still the controller's current query. If so, it
 * turns a suggestion model into a Content UI state and then records the model's impressions.
 */
package app.callbacks;

import android.graphics.Color;

import com.ixtebex.promotedtiles.AppSuggestionModel;
import com.ixtebex.promotedtiles.PromotedTilesController;
import com.ixtebex.promotedtiles.PromotedTilesResponse;
import com.ixtebex.promotedtiles.TilesUiState;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Ref;

public final class TileStyleRunnable implements Runnable {
    public final PromotedTilesController controller;
    public final String pageKey;
    public final AppSuggestionModel model;
    public final Ref.ObjectRef pair;
    public final Object extra;
    public final PromotedTilesResponse response;

    public TileStyleRunnable(PromotedTilesController controller, String pageKey, AppSuggestionModel model, Ref.ObjectRef pair, Object extra, PromotedTilesResponse response) {
        this.controller = controller;
        this.pageKey = pageKey;
        this.model = model;
        this.pair = pair;
        this.extra = extra;
        this.response = response;
    }

    @Override
    public final void run() {
        PromotedTilesController controller = this.controller;
        if (controller.isCurrentQuery(this.pageKey)) {
            // The displayed page key is read from the shared ObjectRef when run executes, not when
            // the runnable was built.
            String pageKey = (String) this.pair.element;
            AppSuggestionModel model = this.model;
            String colorStr = model.color;
            Integer tileColor = null;
            if (colorStr == null) colorStr = "";
            // Color.parseColor throws IllegalArgumentException on an empty or unknown string,
            // which leaves tileColor null. For example, "#FF0000" gives 0xFFFF0000, while a null
            // color, mapped to "", gives null.
            try {
                tileColor = Color.parseColor(colorStr);
            } catch (Exception ignored) {
            }

            TilesUiState.Content state = new TilesUiState.Content(model, pageKey, this.extra, tileColor, this.response.trackingUrls);
            // The state is dispatched before impressions are tracked. A null impressionUrls list
            // is tracked as an empty list.
            controller.dispatchState(state);

            List impressions = model.impressionUrls;
            if (impressions == null) impressions = EmptyList.INSTANCE;
            controller.trackImpressions(impressions);
        }
    }
}
