package app.stickers.received;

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
 * Page of the stickers received on WhatsApp. While the WhatsApp sticker folder cannot be read it
 * shows a prompt whose button asks for access; otherwise it shows the received stickers, newest
 * first, or an empty message when there are none.
 */
public final class WaStickerPage extends StickerPageView implements StickerAdapter.Callbacks {
    /** The permission button's action (its click asks for access to the sticker folder). */
    public static final int ACTION_PERMISSION = 2;

    public final StickerAdapter adapter;

    public WaStickerPage(ReceivedStickersViewModel vm, int spanCount, Context context) {
        super(vm, spanCount, context);
        View view = LayoutInflater.from(context).inflate(R.layout.stickers_view, this, false);
        addView(view);
        StickersViewBinding viewBinding = StickersViewBinding.bind(view);
        adapter = new StickerAdapter(this);
        setup(viewBinding, this, adapter);
    }

    private ReceivedStickersViewModel receivedVm() {
        return (ReceivedStickersViewModel) getVm();
    }

    private StickerPanelController panel() {
        return receivedVm().stickerRepository;
    }

    @Override
    public void onUpdate(Object state) {
        if (state instanceof ReceivedStickersState.NoPermission) {
            showPermissionPrompt();
            return;
        }
        if (!(state instanceof ReceivedStickersState.Loaded)) {
            showLoading();
            return;
        }
        List<Sticker> stickers = ((ReceivedStickersState.Loaded) state).stickers;
        if (stickers.isEmpty()) {
            setEmptyStickersView(getContext().getString(R.string.received_stickers_empty));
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

    /** Replaces the list with the error card, worded as a request for folder access. */
    private void showPermissionPrompt() {
        StickersViewBinding viewBinding = binding;
        viewBinding.loadingBar.setVisibility(GONE);
        viewBinding.recyclerView.setVisibility(GONE);
        viewBinding.stickersEmptyView.root.setVisibility(GONE);
        viewBinding.emptyView.root.setVisibility(GONE);
        viewBinding.stickersErrorView.root.setVisibility(VISIBLE);
        viewBinding.stickersErrorView.errorIconView.setImageResource(R.drawable.ic_received_sticker);
        viewBinding.stickersErrorView.errorTextView.setText(R.string.received_stickers_permission_message);
        viewBinding.stickersErrorView.retryButton.setText(R.string.received_stickers_permission_button);
        viewBinding.stickersErrorView.retryButton.setOnClickListener(
                v -> receivedVm().onPermissionClicked());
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
        panel().showCustomStickerTypeChooser(receivedVm().stickerType.id);
    }

    /** Received stickers have no search link rows; a tap reloads the folder instead. */
    @Override
    public void onSecondaryAction() {
        receivedVm().load();
    }

    @Override
    public boolean isStickerSelected(Sticker sticker) {
        return panel().isSelected(sticker);
    }

    /** The received list is never cut, so the footer only asks for a fresh scan. */
    @Override
    public void onExpandClicked() {
        receivedVm().load();
    }

    @Override
    public void onStickerPreview(Sticker sticker) {
        panel().showPreviewFor(sticker, receivedVm().getStickers(receivedVm().stickerType.id));
    }
}
