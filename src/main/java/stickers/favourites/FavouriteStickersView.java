/*
 * The favourites page of the sticker panel. It inflates the shared sticker layout, forwards each
 * adapter callback to the view model's StickerPanelController (actions), and redraws whenever the
 * view model pushes a StickerState through onUpdate. Loading shows the spinner. A Loaded state
 * with both lists empty shows the empty view. Otherwise it builds one flat adapter list: a
 * favourites header, the favourites, an optional footer, then a recents header and the recents.
 * The footer leads to onExpandClicked, which sets forceRefresh and reloads, so the next Loaded
 * state carries expandList and shows every favourite.
 */
package stickers.favourites;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.stickers.common.StickerScreenState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import stickerdata.Sticker;

import sticker.ui.StickerAdapter;
import sticker.ui.StickerPageView;

import stickerui.StickerPanelEvents;

import app.ui.binding.StickersViewBinding;

public final class FavouriteStickersView extends StickerPageView implements StickerAdapter.Callbacks {
    /**
     * Created once in the constructor; onUpdate replaces its whole item list on every Loaded
     * state.
     */
    public final StickerAdapter adapter;

    public FavouriteStickersView(FavouriteStickersViewModel favouriteStickersViewModel, int i, Context context) {
        super(favouriteStickersViewModel, i, context);
        // The getClass() calls in this file act only as null checks: a null argument throws
        // NullPointerException before any other work is done.
        context.getClass();
        // Inflated with attachToRoot false and then added by hand, so the binding below is bound
        // to exactly this inflated root.
        View view = LayoutInflater.from(context).inflate(R.layout.stickers_view, this, false);
        addView(view);
        StickersViewBinding viewBinding = StickersViewBinding.bind(view);
        StickerAdapter stickerAdapter = new StickerAdapter(this);
        this.adapter = stickerAdapter;
        // Hands the binding, this view as callbacks, and the adapter to the base page view.
        // onUpdate later reads this.binding and throws if it is still null.
        setup(viewBinding, this, stickerAdapter);
    }

    @Override
    public void onStickerTap(StickerPanelEvents.StickerTap stickerTap) {
        stickerTap.getClass();
        ((FavouriteStickersViewModel) getVm()).actions.onStickerTap(stickerTap);
    }

    @Override
    public void onStickerToggled(Sticker sticker) {
        sticker.getClass();
        ((FavouriteStickersViewModel) getVm()).actions.toggleSticker(sticker);
    }

    @Override
    public boolean isSelectionMode() {
        // Worked out from the controller's current state on every call rather than cached, so it
        // follows selection changes at once.
        return ((FavouriteStickersViewModel) getVm()).actions.state instanceof StickerScreenState.SelectionState;
    }

    @Override
    public void onPlusClicked() {
        FavouriteStickersViewModel favouriteStickersViewModel = (FavouriteStickersViewModel) getVm();
        // Passes the id of the preloaded tab this view model was built for.
        favouriteStickersViewModel.actions.showCustomStickerTypeChooser(((FavouriteStickersViewModel) getVm()).source.id);
    }

    @Override
    public void onSecondaryAction() {
    }

    @Override
    public boolean isStickerSelected(Sticker sticker) {
        sticker.getClass();
        return ((FavouriteStickersViewModel) getVm()).actions.isSelected(sticker);
    }

    @Override
    public void onUpdate(Object obj) {
        // Any other object type throws ClassCastException here.
        StickerState stickerState = (StickerState) obj;
        stickerState.getClass();
        if (stickerState.equals(StickerState.Loading.INSTANCE)) {
            showLoading();
            return;
        }
        // Only Loading and Loaded exist, so any other state throws NoWhenBranchMatchedException.
        if (!(stickerState instanceof StickerState.Loaded)) {
            throw new NoWhenBranchMatchedException();
        }
        StickerState.Loaded loaded = (StickerState.Loaded) stickerState;
        boolean expandList = loaded.expandList;
        List recentStickers = loaded.recentStickers;
        List favouriteStickers = loaded.favouriteStickers;
        // Nothing to list: hide the spinner, the list, stickersEmptyView and the error view, and
        // show emptyView. Each binding null check throws UninitializedPropertyAccessException, and
        // the throw null after it is never reached.
        if (recentStickers.isEmpty() && favouriteStickers.isEmpty()) {
            StickersViewBinding stickersViewBinding = this.binding;
            if (stickersViewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stickerViewBinding");
                throw null;
            }
            stickersViewBinding.loadingBar.setVisibility(View.GONE);
            StickersViewBinding stickersViewBinding2 = this.binding;
            if (stickersViewBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stickerViewBinding");
                throw null;
            }
            stickersViewBinding2.recyclerView.setVisibility(View.GONE);
            StickersViewBinding stickersViewBinding3 = this.binding;
            if (stickersViewBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stickerViewBinding");
                throw null;
            }
            stickersViewBinding3.stickersEmptyView.root.setVisibility(View.GONE);
            StickersViewBinding stickersViewBinding4 = this.binding;
            if (stickersViewBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stickerViewBinding");
                throw null;
            }
            ((LinearLayout) stickersViewBinding4.emptyView.root).setVisibility(View.VISIBLE);
            StickersViewBinding stickersViewBinding5 = this.binding;
            if (stickersViewBinding5 != null) {
                stickersViewBinding5.stickersErrorView.root.setVisibility(View.GONE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("stickerViewBinding");
                throw null;
            }
        }
        showContent();
        ArrayList arrayList = new ArrayList();
        if (!favouriteStickers.isEmpty()) {
            Context context = getContext();
            arrayList.add(new StickerAdapter.Item.Header(Objects.requireNonNull(context.getString(R.string.favourite_stickers_hint))));
            // Collapsed mode keeps two rows. For example, a span count of 4 with 11 favourites
            // keeps the first 8.
            if (!expandList) {
                favouriteStickers = CollectionsKt.take(favouriteStickers, getSpanCount() * 2);
            }
            Iterator it = favouriteStickers.iterator();
            while (it.hasNext()) {
                arrayList.add(new StickerAdapter.Item.StickerItem((Sticker) it.next()));
            }
            // The local list may have been trimmed above, so it is compared with the untouched
            // loaded list. In the example, 8 differs from 11 and a footer is added. With 8 or
            // fewer favourites, or with expandList set, no footer appears.
            if (favouriteStickers.size() != loaded.favouriteStickers.size()) {
                arrayList.add(StickerAdapter.Item.Footer.INSTANCE);
            }
        }
        // Recents are never trimmed.
        if (!recentStickers.isEmpty()) {
            Context context2 = getContext();
            arrayList.add(new StickerAdapter.Item.Header(Objects.requireNonNull(context2.getString(R.string.recent_stickers_hint))));
            Iterator it2 = recentStickers.iterator();
            while (it2.hasNext()) {
                arrayList.add(new StickerAdapter.Item.StickerItem((Sticker) it2.next()));
            }
        }
        StickerAdapter stickerAdapter = this.adapter;
        stickerAdapter.getClass();
        // The whole list is swapped and every row is rebound; no diffing is done.
        stickerAdapter.items = arrayList;
        stickerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onExpandClicked() {
        FavouriteStickersViewModel favouriteStickersViewModel = (FavouriteStickersViewModel) getVm();
        // Must be set before load(), which reads it to set expandList. It stays true until
        // attach() clears it.
        favouriteStickersViewModel.forceRefresh = true;
        favouriteStickersViewModel.load();
    }

    @Override
    public void onStickerPreview(Sticker sticker) {
        sticker.getClass();
        ((FavouriteStickersViewModel) getVm()).actions.showPreviewFor(sticker, ((FavouriteStickersViewModel) getVm()).getStickers(sticker.isFavourite() ? "favourites" : ""));
    }

    @Override
    public void onShow() {
        this.adapter.onShown();
    }
}
