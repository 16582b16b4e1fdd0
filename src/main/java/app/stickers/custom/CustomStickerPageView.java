package app.stickers.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.stickers.common.StickerPanelController;
import com.ixtebex.stickers.common.StickerScreenState;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.StickersViewBinding;

import sticker.ui.StickerAdapter;
import sticker.ui.StickerPageView;

import stickerdata.Sticker;

import stickerui.StickerPanelEvents;

/**
 * Page of the stickers the user made or imported (text and photo stickers), newest first, or an
 * empty message when there are none.
 */
public final class CustomStickerPageView extends StickerPageView implements StickerAdapter.Callbacks {

    public final StickerAdapter adapter;

    public CustomStickerPageView(CustomStickerViewModel vm, int spanCount, Context context) {
        super(vm, spanCount, context);
        View view = LayoutInflater.from(context).inflate(R.layout.stickers_view, this, false);
        addView(view);
        StickersViewBinding viewBinding = StickersViewBinding.bind(view);
        adapter = new StickerAdapter(this);
        setup(viewBinding, this, adapter);
    }

    private CustomStickerViewModel customVm() {
        return (CustomStickerViewModel) getVm();
    }

    private StickerPanelController panel() {
        return customVm().getStore();
    }

    /** The tab id of this page, which is also the key its sticker list is kept under. */
    private String tabId() {
        return customVm().getCategory().getId();
    }

    @Override
    public void onUpdate(Object state) {
        // LoadedState carries the stickers read from disk; any other state means none are read yet.
        if (!(state instanceof ViewState.LoadedState)) {
            showLoading();
            return;
        }
        List<Sticker> stickers = ((ViewState.LoadedState) state).getStickers();
        if (stickers.isEmpty()) {
            setEmptyStickersView(getContext().getString(R.string.custom_stickers_empty));
            return;
        }
        showContent();
        ArrayList<StickerAdapter.Item> items = new ArrayList<>();
        for (Sticker sticker : stickers) {
            items.add(new StickerAdapter.Item.StickerItem(sticker));
        }
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStickerTap(StickerPanelEvents.StickerTap stickerTap) {
        panel().onStickerTap(stickerTap);
    }

    @Override
    public void onStickerToggled(Sticker sticker) {
        panel().toggleSticker(sticker);
    }

    @Override
    public boolean isSelectionMode() {
        return panel().state instanceof StickerScreenState.SelectionState;
    }

    /** The plus button opens the custom sticker chooser, as on the other sticker pages. */
    @Override
    public void onPlusClicked() {
        panel().showCustomStickerTypeChooser(tabId());
    }

    /** The page has no search link rows; a tap reloads the sticker folders instead. */
    @Override
    public void onSecondaryAction() {
        customVm().load();
    }

    @Override
    public boolean isStickerSelected(Sticker sticker) {
        return panel().isSelected(sticker);
    }

    /** The list is never cut, so the footer only asks for a fresh read of the folders. */
    @Override
    public void onExpandClicked() {
        customVm().load();
    }

    @Override
    public void onStickerPreview(Sticker sticker) {
        panel().showPreviewFor(sticker, customVm().getStickers(tabId()));
    }
}
