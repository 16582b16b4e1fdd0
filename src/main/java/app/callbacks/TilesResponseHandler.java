/*
 * Success callback for a tiles page request. If the key is still current and the response has a
 * usable suggestion, it caches the built page and selects its campaign while the request is still
 * pending. Otherwise it ends the pending request as failed and shows a toast.
 */
package app.callbacks;

import android.content.Context;

import app.toast.KeyboardToast;
import kotlin.Unit;
import com.clusterdev.hindikeyboard.R;
import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.promotedtiles.AppSuggestionModel;
import com.ixtebex.promotedtiles.PromotedTilesController;
import com.ixtebex.promotedtiles.PromotedTilesResponse;
import com.ixtebex.promotedtiles.TilesPageRequest;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

import java.util.Iterator;
import java.util.List;

public final class TilesResponseHandler implements Function1 {
    public final PromotedTilesController tilesController;
    public final String pageKey;
    public final TilesPageRequest cache;

    public TilesResponseHandler(PromotedTilesController tilesController, String pageKey, TilesPageRequest cache) {
        this.tilesController = tilesController;
        this.pageKey = pageKey;
        this.cache = cache;
    }

    public final Object invoke(Object obj) {
        PromotedTilesResponse response = (PromotedTilesResponse) obj;
        int error = response.error;
        PromotedTilesController controller = this.tilesController;
        if (controller.isCurrentQuery(this.pageKey)) {
            TilesPageRequest pageCache = this.cache;
            List<AppSuggestionModel> list = response.suggestions;
            // A non-zero error code, or a null or empty suggestion list, skips the scan and goes
            // straight to the failure path.
            boolean hasApps = (error == 0) && list != null && !list.isEmpty();
            if (hasApps) {
                Iterator<AppSuggestionModel> it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    AppSuggestionModel model = it.next();
                    // The first suggestion that is valid and passes hasInstalledPackage decides
                    // the outcome, and the page is built from the whole response. Example: with
                    // error 0 and suggestions [invalid, valid and installed], the page is built on
                    // the second suggestion.
                    if (model.isValid() && controller.hasInstalledPackage(model)) {
                        TilesPage page = pageCache.buildPage(response);
                        // The page is cached under its key even when the request was superseded.
                        // Only selecting the campaign requires the request to still be pending.
                        controller.tilesByKey.put(page.key, page);
                        if (controller.pendingRequest != pageCache) {
                            return Unit.INSTANCE;
                        }
                        controller.selectCampaign(page, pageCache.selection());
                        return Unit.INSTANCE;
                    }
                }
            }
            // This path is also reached when the loop finds no qualifying suggestion. From here on
            // it matches the network-failure handling, toast included.
            Timber.d("Page request has nothing to render, error=%d", error);
            if (controller.pendingRequest == pageCache) {
                controller.clearPendingRequest();
                pageCache.onFailed(controller);
                KeyboardToast.hide2();
                LazyView lazyView = KeyboardToast.viewRef.get();
                if (lazyView != null) {
                    Context context = lazyView.getContext();
                    if (context != null) {
                        String string = context.getString(R.string.tiles_load_failed);
                        KeyboardToast.showWithDuration(KeyboardToast.INSTANCE, string, 3000L);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
