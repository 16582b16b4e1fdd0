package sticker.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import app.events.KeyboardService;
import app.mediasearch.MediaPageListener;
import app.stickers.custom.CustomStickerViewModel;
import app.stickers.received.ReceivedStickersViewModel;

import com.ixtebex.stickers.common.StickerPanelController;

import java.util.ArrayList;
import java.util.List;

import stickers.config.TabModel;
import stickers.favourites.FavouriteStickersViewModel;
import stickers.ui.StickerViewModel;

/**
 * Pager adapter of the sticker panel: one page per sticker category. Each page is the view of the
 * category's page controller, tagged with its position so the panel can find it again. Scrolling a
 * page is reported to the media panel, which slides its bottom bar out of the way.
 */
public final class StickerPagerAdapter extends PagerAdapter {

    /** Width in dp one sticker cell takes; the page's column count follows from the screen width. */
    private static final int STICKER_CELL_DP = 90;
    private static final int MIN_COLUMNS = 3;

    public final Context context;
    public final StickerPanelController viewModel;
    public final MediaPageListener pageListener;
    /** The categories shown, in page order. */
    public List<TabModel> categories = new ArrayList<>();

    public StickerPagerAdapter(
            Context context, StickerPanelController viewModel, MediaPageListener pageListener) {
        this.context = context;
        this.viewModel = viewModel;
        this.pageListener = pageListener;
    }

    /**
     * Replaces the categories when they differ from the shown ones and returns whether they did;
     * the pages are rebuilt only then.
     */
    public boolean updateCategories(List<? extends TabModel> newCategories) {
        if (categories.equals(newCategories)) {
            return false;
        }
        categories = new ArrayList<>(newCategories);
        notifyDataSetChanged();
        return true;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        StickerPageController<?> controller = createController(categories.get(position));
        StickerPageView page = controller.createPageView(container.getContext(), spanCount());
        page.setTag(position);
        if (page.binding != null) {
            page.binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Only vertical movement of a page on screen moves the bottom bar.
                    if (dy != 0 && page.isShown()) {
                        pageListener.onOffsetChanged(dy);
                    }
                }
            });
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        StickerPageView page = (StickerPageView) object;
        container.removeView(page);
        page.vm.release();
    }

    /**
     * The page shown becomes the panel's current page and loads; the one it replaces stops its
     * work. The pager calls this on every layout, so only a change of page counts.
     */
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        StickerPageController<?> shown = ((StickerPageView) object).vm;
        if (viewModel.pendingJob != shown) {
            if (viewModel.pendingJob != null) {
                viewModel.pendingJob.onDetach();
            }
            shown.attach();
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /** Pages are rebuilt after updateCategories, since positions may now hold other categories. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /**
     * The controller of a category's page: network tabs load from the server; the preloaded tabs
     * are the user's favourites and recents, the received (WhatsApp) stickers, or the custom ones.
     */
    private StickerPageController<?> createController(TabModel category) {
        KeyboardService keyboard = viewModel.context;
        if (category instanceof TabModel.NetworkTab) {
            return new StickerViewModel((TabModel.NetworkTab) category, viewModel, keyboard);
        }
        TabModel.PreloadedTab tab = (TabModel.PreloadedTab) category;
        switch (tab.id) {
            case "favourites":
                return new FavouriteStickersViewModel(tab, viewModel, keyboard);
            case "whatsapp":
                return (ReceivedStickersViewModel) viewModel._whatsAppState$delegate.getValue();
            default:
                return new CustomStickerViewModel(tab, viewModel, keyboard);
        }
    }

    private int spanCount() {
        int widthDp = context.getResources().getConfiguration().screenWidthDp;
        return Math.max(MIN_COLUMNS, widthDp / STICKER_CELL_DP);
    }
}
