/*
 * Handles clicks on a promoted-item card's buttons and, with a non-zero viewType, on an
 * input-method row. For the card, target is the PromotedItemViewHolder, payload is the
 * PromotedItem, and the clicked view's id picks the action. The yes and error-no paths log an
 * event and record the item as shown before acting; the no paths close the overlay afterwards. The
 * retry path rebinds the item so its image loads again, and the close control logs the event and
 * closes without recording the item. For an input-method row, the payload item is passed to the
 * holder's onItemSelected callback.
 */
package com.ixtebex.promoteditem;

import android.view.View;

import analytics.AnalyticsLogger;

import app.eventname.AnalyticsEvent;
import app.beltezo.InputMethodSwitcherAdapter;
import app.beltezo.OtherInputMethodItem;

import com.clusterdev.hindikeyboard.R;

public final class PromotedItemButtonListener implements View.OnClickListener {
    /**
     * 0 selects the promoted-card branch, and every other value selects the input-method branch.
     */
    public final int viewType;
    public final Object target;
    /**
     * With viewType 0, every handled id reads the item's id, so the payload must be a PromotedItem
     * for those clicks.
     */
    public final Object payload;

    public PromotedItemButtonListener(Object target, int viewType, Object payload) {
        this.viewType = viewType;
        this.target = target;
        this.payload = payload;
    }

    /** Without a payload: clicks on views other than the promoted item's buttons are ignored. */
    public PromotedItemButtonListener(int viewType, Object target) {
        this(target, viewType, null);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.payload;
        Object obj2 = this.target;
        switch (this.viewType) {
            case 0:
                PromotedItemViewHolder promotedItemViewHolder = (PromotedItemViewHolder) obj2;
                PromotedItem promotedItem = (PromotedItem) obj;
                promotedItemViewHolder.getClass();
                // Ids that match none of the card's yes, no, retry, error-no or close controls
                // fall through to a plain return.
                int id = view.getId();
                if (id == R.id.yesButtonImage || id == R.id.yesButtonNative) {
                    PromotedItemManager.getInstance().getClass();
                    AnalyticsLogger.logEventWithId(AnalyticsEvent.PROMOTED_ITEM_YES_CLICKED, promotedItem.getItemId());
                    // The item is recorded as shown before it is opened, so it is marked whichever
                    // way the open goes.
                    PromotedItemManager.getInstance().markShown(promotedItem);
                    PromotedItemManager.getInstance().handleClick(promotedItem);
                    return;
                }
                if (id == R.id.noButtonImage || id == R.id.noButtonNative) {
                    PromotedItemManager.getInstance().getClass();
                    AnalyticsLogger.logEventWithId(AnalyticsEvent.PROMOTED_ITEM_NO_CLICKED, promotedItem.getItemId());
                    PromotedItemManager.getInstance().markShown(promotedItem);
                    promotedItemViewHolder.onCloseClicked();
                    return;
                }
                if (id != R.id.promoErrorRetry) {
                    if (id != R.id.promoErrorNo) {
                        if (id == R.id.biPromotion) {
                            PromotedItemManager.getInstance().getClass();
                            // Unlike the yes, no and error-no paths, this path does not call
                            // markShown.
                            AnalyticsLogger.logEventWithId(AnalyticsEvent.PROMOTED_ITEM_CLOSE_CLICKED, promotedItem.getItemId());
                            promotedItemViewHolder.onCloseClicked();
                            return;
                        }
                        return;
                    }
                    PromotedItemManager.getInstance().getClass();
                    AnalyticsLogger.logEventWithId(AnalyticsEvent.PROMOTED_ITEM_NORETRY_CLICKED, promotedItem.getItemId());
                    PromotedItemManager.getInstance().markShown(promotedItem);
                    promotedItemViewHolder.onCloseClicked();
                    return;
                }
                // The failed image load hid imageContainer and showed errorContainer. bindItem
                // restores the loading state and sends a new image request, and the retry event is
                // logged after that request is queued.
                promotedItemViewHolder.errorContainer.setVisibility(View.GONE);
                promotedItemViewHolder.shimmerView.startShimmer();
                promotedItemViewHolder.bindItem(promotedItem);
                PromotedItemManager.getInstance().getClass();
                AnalyticsLogger.logEventWithId(AnalyticsEvent.PROMOTED_ITEM_RETRY_CLICKED, promotedItem.getItemId());
                return;
            default:
                InputMethodSwitcherAdapter.InputModeViewHolder inputModeViewHolder = (InputMethodSwitcherAdapter.InputModeViewHolder) obj2;
                // The payload is cast to OtherInputMethodItem, so this branch requires one.
                inputModeViewHolder.onItemSelected.invoke((OtherInputMethodItem) obj);
                return;
        }
    }
}
