package sticker.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.StickersViewBinding;

/**
 * Base view of one sticker page: a grid of stickers with a loading bar, an empty view and an
 * error view, backed by a StickerPageController. Pages are found in the pager by a tag equal to
 * their position.
 *
 * <p>Subclasses override onUpdate or render (each calls the other by default).
 */
public abstract class StickerPageView extends FrameLayout
        implements StickerPageController.Listener {

    public final StickerPageController<?> vm;
    private final int spanCount;
    /** Set by setup(); null before that. */
    public StickersViewBinding binding;

    public StickerPageView(StickerPageController<?> vm, int spanCount, Context context) {
        super(context);
        this.vm = vm;
        this.spanCount = spanCount;
    }

    public final StickerPageController<?> getVm() {
        return vm;
    }

    /** Number of stickers in one row of the grid. */
    public final int getSpanCount() {
        return spanCount;
    }

    /**
     * Keeps the inflated page layout, lays the sticker list out as a grid of spanCount columns
     * showing adapter, and makes page the view that receives the controller's states.
     */
    public final void setup(StickersViewBinding binding, StickerPageView page,
            RecyclerView.Adapter<?> adapter) {
        this.binding = binding;
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        recyclerView.setAdapter(adapter);
        vm.pageView = page;
    }

    /** Same as setup with the sticker list included in a network sticker page. */
    public final void setup(app.ui.binding.NetworkStickersBinding binding, StickerPageView page,
            RecyclerView.Adapter<?> adapter) {
        setup(binding.stickers, page, adapter);
    }

    /** Shows the loading bar alone; used while the page's stickers are loading. */
    public final void showLoading() {
        binding.loadingBar.setVisibility(VISIBLE);
        binding.recyclerView.setVisibility(GONE);
        hideStateViews();
    }

    /** Shows the sticker list alone; used once the loaded stickers are in the adapter. */
    public final void showContent() {
        binding.loadingBar.setVisibility(GONE);
        binding.recyclerView.setVisibility(VISIBLE);
        hideStateViews();
    }

    /** Shows the empty view with message in place of the sticker list. */
    public final void setEmptyStickersView(String message) {
        binding.loadingBar.setVisibility(GONE);
        binding.recyclerView.setVisibility(GONE);
        binding.stickersErrorView.root.setVisibility(GONE);
        ((View) binding.emptyView.root).setVisibility(GONE);
        binding.stickersEmptyView.textView.setText(message);
        binding.stickersEmptyView.root.setVisibility(VISIBLE);
    }

    private void hideStateViews() {
        binding.stickersEmptyView.root.setVisibility(GONE);
        binding.stickersErrorView.root.setVisibility(GONE);
        ((View) binding.emptyView.root).setVisibility(GONE);
    }

    /** Called when the page is shown again; redraws the stickers in the list. */
    public void onShow() {
        RecyclerView.Adapter<?> adapter = binding != null ? binding.recyclerView.getAdapter() : null;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Draws state; by default the same as render. */
    @Override
    public void onUpdate(Object state) {
        render(state);
    }

    /** Draws state; by default the same as onUpdate. */
    @Override
    public void render(Object state) {
        onUpdate(state);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        vm.onDetach();
    }
}
