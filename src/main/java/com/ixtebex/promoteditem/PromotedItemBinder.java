/*
 * Acts as a shared callback object whose target field is cast according to the role it plays. As a
 * media3 ListenerSet event it hands a CueGroup to each player listener. As a Volley error listener
 * it forwards the error to a RequestErrorHandler. As a ViewConsumer it uses viewType to choose
 * between two jobs. With 0 it copies a promoted-item card's inflated views into a
 * PromotedItemViewHolder. With any other value it links a StickerSuggestionsView to its
 * StickerSuggestionsPanel and sets up the sticker grid, then refreshes it.
 */
package com.ixtebex.promoteditem;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import binding.StickerSuggestionsContentBinding;

import app.common2.AppFlavor;
import app.common2.ViewConsumer;
import app.common2.ViewExtensions;

import app.ui.actions.ClickActionListener;
import app.ui.actions.ConfirmClickListener;
import stickerlist.StickerSuggestionsAdapter;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.stickers.suggestions.StickerSuggestionsPanel;
import com.ixtebex.stickers.suggestions.StickerSuggestionsView;
import com.facebook.shimmer.ShimmerFrameLayout;

import network.RequestErrorHandler;

import androidx.media3.common.Player;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.jvm.internal.Intrinsics;

public final class PromotedItemBinder implements ViewConsumer, ListenerSet.Event, Response.ErrorListener {
    /**
     * Only accept reads this: 0 selects the promoted-item card branch and every other value
     * selects the sticker panel branch. invoke and onErrorResponse ignore it.
     */
    public final int viewType;
    /**
     * Its runtime type must match the callback that runs: a CueGroup for invoke, a
     * RequestErrorHandler for onErrorResponse, and a PromotedItemViewHolder or
     * StickerSuggestionsPanel for accept. A mismatch fails with ClassCastException at the cast.
     */
    public final Object target;

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        // ListenerSet calls this once for each registered listener, so every listener receives the
        // same cue group.
        CueGroup value = (CueGroup) this.target;
        ((Player.Listener) obj).onCues(value);
    }

    public PromotedItemBinder(int viewType, Object target) {
        this.viewType = viewType;
        this.target = target;
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError error) {
        ((RequestErrorHandler) this.target).onError(error);
    }

    @Override // app.common2.ViewConsumer
    public void accept(View view) {
        int i2 = this.viewType;
        Object obj = this.target;
        switch (i2) {
            case 0:
                PromotedItemViewHolder promotedItemViewHolder = (PromotedItemViewHolder) obj;
                promotedItemViewHolder.getClass();
                // bindItem and the click listeners use these views without null checks, so the
                // inflated layout must contain each id looked up here.
                promotedItemViewHolder.yesNativeButton = (Button) view.findViewById(R.id.yesButtonNative);
                promotedItemViewHolder.noNativeButton = (Button) view.findViewById(R.id.noButtonNative);
                promotedItemViewHolder.yesImageButton = (Button) view.findViewById(R.id.yesButtonImage);
                promotedItemViewHolder.noImageButton = (Button) view.findViewById(R.id.noButtonImage);
                promotedItemViewHolder.retryButton = (Button) view.findViewById(R.id.promoErrorRetry);
                promotedItemViewHolder.biPromotionView = view.findViewById(R.id.biPromotion);
                promotedItemViewHolder.noErrorButton = (Button) view.findViewById(R.id.promoErrorNo);
                promotedItemViewHolder.imageContainer = view.findViewById(R.id.promoImageContainer);
                promotedItemViewHolder.imageButtonsContainer = view.findViewById(R.id.promoImageButtonsContainer);
                promotedItemViewHolder.nativeContainer = view.findViewById(R.id.promoNativeContainer);
                promotedItemViewHolder.errorContainer = (LinearLayout) view.findViewById(R.id.promoError);
                promotedItemViewHolder.shimmerView = (ShimmerFrameLayout) view.findViewById(R.id.shimmerViewContainer);
                promotedItemViewHolder.promotionImage = (ImageView) view.findViewById(R.id.promotionImage);
                promotedItemViewHolder.titleView = (TextView) view.findViewById(R.id.title);
                promotedItemViewHolder.logoView = (ImageView) view.findViewById(R.id.logo);
                // The same views under the names PromotedItemTask fills the card by.
                promotedItemViewHolder.cardView = view;
                // These aliases copy fields assigned a few lines above, so they must stay after
                // those lookups or they would copy null. Of the alias fields, only videoLayout,
                // descriptionText and actionText are looked up separately.
                promotedItemViewHolder.shimmerLayout = promotedItemViewHolder.shimmerView;
                promotedItemViewHolder.videoLayout = view.findViewById(R.id.promoVideoContainer);
                promotedItemViewHolder.imageLayout = promotedItemViewHolder.imageContainer;
                promotedItemViewHolder.textLayout = promotedItemViewHolder.nativeContainer;
                promotedItemViewHolder.titleText = promotedItemViewHolder.titleView;
                promotedItemViewHolder.descriptionText = (TextView) view.findViewById(R.id.promoDescription);
                promotedItemViewHolder.actionText = (TextView) view.findViewById(R.id.promoAction);
                promotedItemViewHolder.imageView = promotedItemViewHolder.promotionImage;
                promotedItemViewHolder.iconView = promotedItemViewHolder.logoView;
                promotedItemViewHolder.headerView = promotedItemViewHolder.nativeContainer;
                promotedItemViewHolder.mediaView = promotedItemViewHolder.promotionImage;
                promotedItemViewHolder.footerView = promotedItemViewHolder.imageButtonsContainer;
                // The first getInstance call in the process creates the manager with the
                // application context, and later calls return that same object.
                promotedItemViewHolder.host = PromotedItemManager.getInstance();
                return;
            default:
                StickerSuggestionsPanel stickerSuggestionsPanel = (StickerSuggestionsPanel) obj;
                StickerSuggestionsView stickerSuggestionsView = (StickerSuggestionsView) view;
                stickerSuggestionsPanel.getClass();
                // The link runs both ways: the view reaches the panel through vm, and the panel
                // reaches the view through suggestionsView.
                stickerSuggestionsView.vm = stickerSuggestionsPanel;
                stickerSuggestionsPanel.suggestionsView = stickerSuggestionsView;
                StickerSuggestionsContentBinding contentBinding = stickerSuggestionsView.binding.content;
                View searchOptionsDivider = contentBinding.searchOptionsDivider;
                AppFlavor.Companion.getClass();
                // The divider is only shown in the Malayalam flavor
                searchOptionsDivider.setVisibility(AppFlavor.CURRENT_FLAVOR == AppFlavor.MALAYALAM ? View.VISIBLE : View.GONE);
                // Both option listeners get the view, not the panel, with mode 0.
                ViewExtensions.setClickListener(contentBinding.firstOption, new ClickActionListener(0, stickerSuggestionsView));
                ViewExtensions.setClickListener(contentBinding.secondOption, new ConfirmClickListener(0, stickerSuggestionsView));
                stickerSuggestionsView.adapter = new StickerSuggestionsAdapter();
                RecyclerView stickerList = contentBinding.stickerList;
                // Fixed size lets the list skip measuring itself again when items change. The null
                // animator makes sticker swaps take effect without change animations.
                stickerList.setHasFixedSize(true);
                stickerList.setItemAnimator(null);
                StickerSuggestionsAdapter adapter = stickerSuggestionsView.adapter;
                if (adapter != null) {
                    stickerList.setAdapter(adapter);
                    // Keeps up to 30 off-screen item views bound before they go back to the
                    // recycled pool.
                    stickerList.setItemViewCacheSize(30);
                    stickerList.setDrawingCacheEnabled(true);
                    // The grid's column count comes from the view's spanCount at the time of this
                    // call.
                    stickerList.setLayoutManager(new GridLayoutManager(stickerList.getContext(), stickerSuggestionsView.spanCount));
                    // Runs last, so the first data reaches a list that already has its adapter and
                    // layout manager.
                    stickerSuggestionsView.refresh();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
        }
    }
}
