/*
 * Callback whose type code picks its job. Type 0 reports an app suggestion's impression URLs
 * through the target view's controller. Any other value treats the target as a Compose
 * MutableVector of MeasureResult items and places the children of each item. The argument's type
 * follows the type code, so a mismatch throws ClassCastException.
 */
package app.callbacks;

import com.ixtebex.promotedtiles.AppSuggestionModel;
import com.ixtebex.promotedtiles.PromotedTilesController;
import com.ixtebex.promotedtiles.PromotedTilesView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SuggestionOrResetAction implements Function1 {

    public final int type;

    public final Object target;

    public SuggestionOrResetAction(int i10, Object obj) {
        this.type = i10;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                AppSuggestionModel appSuggestionModel = (AppSuggestionModel) obj;
                int i10 = PromotedTilesView.$stable;
                PromotedTilesController promotedTilesController = ((PromotedTilesView) this.target).controller;
                // An unset controller throws UninitializedPropertyAccessException before any
                // tracking.
                if (promotedTilesController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                    throw null;
                }
                List<String> list = appSuggestionModel.impressionUrls;
                // A suggestion without impression URLs is still reported, with an empty list.
                if (list == null) {
                    list = kotlin.collections.EmptyList.INSTANCE;
                }
                promotedTilesController.trackImpressions(list);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.collection.MutableVector vector = (androidx.compose.runtime.collection.MutableVector) this.target;
                androidx.compose.ui.layout.Placeable.PlacementScope placementScope = (androidx.compose.ui.layout.Placeable.PlacementScope) obj;
                // Content and size are read once, and the items run in index order, so results
                // earlier in the vector place their children first.
                Object[] objArr = vector.getContent();
                int i11 = vector.getSize();
                // Only slots below size are read. Capacity past that count in the backing array is
                // never touched.
                for (int i12 = 0; i12 < i11; i12++) {
                    ((androidx.compose.ui.layout.MeasureResult) objArr[i12]).placeChildren();
                }
                return Unit.INSTANCE;
        }
    }
}
