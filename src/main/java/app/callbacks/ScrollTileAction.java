/*
 * Deferred action that works only for scrollable tile types. It scrolls the tiles list so the
 * given tile sits at the start, then attaches the view's animator to that list.
 */
package app.callbacks;

import app.ui.tiles.TileType;
import com.ixtebex.promotedtiles.PromotedTilesView;
import com.ixtebex.promotedtiles.model.PromotedTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScrollTileAction implements Function0 {

    public final TileType tileType;

    public final PromotedTilesView promotedTilesView;

    public final PromotedTile tile;

    public ScrollTileAction(TileType tileType, PromotedTilesView promotedTilesView, PromotedTile tile) {
        this.tileType = tileType;
        this.promotedTilesView = promotedTilesView;
        this.tile = tile;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i10 = PromotedTilesView.$stable;
        if (this.tileType.isScrollableTile()) {
            PromotedTilesView promotedTilesView = this.promotedTilesView;
            // Offset 0 puts the tile's start flush with the list's start. Other tile types leave
            // the list and the animator untouched.
            promotedTilesView.layoutManager.scrollToPositionWithOffset(this.tile.position, 0);
            promotedTilesView.animator.attachToRecyclerView(promotedTilesView.binding.tilesList);
        }
        return Unit.INSTANCE;
    }
}
