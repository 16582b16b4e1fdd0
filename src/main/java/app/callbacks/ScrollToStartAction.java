/*
 * Deferred action that, when shouldScroll is true, jumps the pills list back to its first item and
 * then attaches the view's scroller to that list. When shouldScroll is false it changes nothing.
 */
package app.callbacks;

import app.ui.binding.PromotedTilesBinding;
import com.ixtebex.promotedtiles.PromotedTilesView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScrollToStartAction implements Function0 {

    /**
     * Fixed at construction; false makes invoke a no-op.
     */
    public final boolean shouldScroll;

    public final PromotedTilesView promotedTilesView;

    public ScrollToStartAction(boolean z10, PromotedTilesView promotedTilesView) {
        this.shouldScroll = z10;
        this.promotedTilesView = promotedTilesView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PromotedTilesView promotedTilesView = this.promotedTilesView;
        PromotedTilesBinding binding = promotedTilesView.binding;
        if (this.shouldScroll) {
            binding.pillsList.scrollToPosition(0);
            promotedTilesView.scroller.attachToRecyclerView(binding.pillsList);
        } else {
            int i10 = PromotedTilesView.$stable;
        }
        return Unit.INSTANCE;
    }
}
