package categories;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtebex.stickers.common.StickerPanelController;
import com.ixtebex.stickers.common.StickersScreen;

import stickers.config.TabModel;

/**
 * Handles a tap on a tab of the sticker category strip: the panel selects that category, which
 * moves the pager to it with a smooth scroll.
 */
public final class CategoryClickListener {
    public final StickersScreen screen;

    public CategoryClickListener(StickersScreen screen) {
        this.screen = screen;
    }

    /** position is the tab's adapter position; taps on a tab being removed are ignored. */
    public void onCategoryClicked(int position, TabModel category) {
        StickerPanelController panel = screen.stickerScreenViewModel;
        if (position == RecyclerView.NO_POSITION || category == null || panel == null) {
            return;
        }
        panel.selectCategory(position, StickerPanelController.ScrollType.SmoothScrollToPosition);
    }
}
