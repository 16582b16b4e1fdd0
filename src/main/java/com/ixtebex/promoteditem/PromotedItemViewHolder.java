/*
 * Holds the views of the promoted-item card, which PromotedItemBinder assigns and which must be
 * set before any bind. bindItem resets the card to a loading state with a shimmer, applies the
 * item's texts and colors, and queues a Volley image request. The request's success callback shows
 * the image and the yes/no buttons, and its failure callback shows the error container with retry
 * and no buttons. onCloseClicked hides the overlay through the KeyboardSwitcher passed to the
 * constructor and then sends a key code to the keyboard service.
 */
package com.ixtebex.promoteditem;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import analytics.AnalyticsLogger;

import logging.ErrorLogger;
import app.crashreport.CrashlyticsErrorLogger;
import app.eventname.AnalyticsEvent;
import app.events.KeyboardService;
import app.module.AppModule;
import app.ui.KeyboardSwitcher;

import com.ixtebex.common.ui.inflate.LazyView;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.request.InstanceHolder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;

public final class PromotedItemViewHolder {
    public View biPromotionView;
    public LinearLayout errorContainer;
    public View imageButtonsContainer;
    public View imageContainer;
    public LazyView lazyContainer;
    public ImageView logoView;
    public View nativeContainer;
    public Button noErrorButton;
    public Button noImageButton;
    public Button noNativeButton;
    /**
     * Supplied at construction and used by onCloseClicked to hide the overlay and reach the
     * keyboard service.
     */
    public final KeyboardSwitcher presenter;
    public ImageView promotionImage;
    public Button retryButton;
    public ShimmerFrameLayout shimmerView;
    public TextView titleView;
    public Button yesImageButton;
    public Button yesNativeButton;

    // The card as PromotedItemTask fills it. stub is the lazy container (set by KeyboardSwitcher);
    // the views are the same layout's, looked up by PromotedItemBinder.
    public LazyView stub;
    public View cardView;
    public ShimmerFrameLayout shimmerLayout;
    public View videoLayout;
    public View imageLayout;
    public View textLayout;
    public TextView titleText;
    public TextView descriptionText;
    public TextView actionText;
    public ImageView imageView;
    public ImageView iconView;
    public View headerView;
    public View mediaView;
    public View footerView;
    /** Holds the application context the card's image is loaded with. */
    public PromotedItemManager host;

    public PromotedItemViewHolder(KeyboardSwitcher keyboardSwitcher) {
        this.presenter = keyboardSwitcher;
    }

    public final void bindItem(final PromotedItem promotedItem) {
        // Loading state: only the image container and its shimmer are shown. The buttons and the
        // error view stay hidden until the image request reports back.
        this.nativeContainer.setVisibility(View.GONE);
        this.imageContainer.setVisibility(View.VISIBLE);
        this.shimmerView.setVisibility(View.VISIBLE);
        this.errorContainer.setVisibility(View.GONE);
        this.imageButtonsContainer.setVisibility(View.GONE);
        this.noImageButton.setText(promotedItem.getNoButtonText());
        // Colors go through Color.parseColor, which throws IllegalArgumentException on text it
        // cannot parse. A null color leaves whatever the previous bind set.
        if (promotedItem.getNoButtonTextColor() != null) {
            this.noImageButton.setTextColor(Color.parseColor(promotedItem.getNoButtonTextColor()));
        }
        this.yesImageButton.setText(promotedItem.getYesButtonText());
        if (promotedItem.getYesButtonTextColor() != null) {
            this.yesImageButton.setTextColor(Color.parseColor(promotedItem.getYesButtonTextColor()));
        }
        if (promotedItem.getBackgroundColor() != null) {
            this.imageContainer.setBackgroundColor(Color.parseColor(promotedItem.getBackgroundColor()));
        }
        // Image load with a 10 second timeout; the responses arrive on the main thread.
        ImageRequest request = new ImageRequest(promotedItem.getImageUrl(), (Bitmap resource) -> {
                PromotedItemViewHolder promotedItemViewHolder = PromotedItemViewHolder.this;
                promotedItemViewHolder.promotionImage.setImageBitmap(resource);
                promotedItemViewHolder.shimmerView.stopShimmer();
                promotedItemViewHolder.shimmerView.setVisibility(View.GONE);
                // The yes/no buttons appear only once the image has loaded.
                promotedItemViewHolder.imageButtonsContainer.setVisibility(View.VISIBLE);
                PromotedItemManager.getInstance().getClass();
                AnalyticsLogger.logEventWithId(AnalyticsEvent.PROMOTED_ITEM_IMAGE_SUCCESS, promotedItem.getItemId());
            }, 0, 0, ImageView.ScaleType.FIT_CENTER, Bitmap.Config.ARGB_8888, (VolleyError loadException) -> {
                PromotedItemViewHolder promotedItemViewHolder = PromotedItemViewHolder.this;
                promotedItemViewHolder.shimmerView.stopShimmer();
                promotedItemViewHolder.shimmerView.setVisibility(View.GONE);
                promotedItemViewHolder.errorContainer.setVisibility(View.VISIBLE);
                // The image container is hidden here, which is why the retry path goes through
                // bindItem to show it again.
                promotedItemViewHolder.imageContainer.setVisibility(View.GONE);
                PromotedItemManager.getInstance().getClass();
                AnalyticsLogger.logEventWithId(AnalyticsEvent.PROMOTED_ITEM_IMAGE_FAILED, promotedItem.getItemId());
                ErrorLogger firebaseCrashlytics = AppModule.getFirebaseCrashlytics();
                // A null error is replaced so recordException always receives an exception.
                Exception exception = loadException == null ? new Exception("Promoted Item ImageLayout load Exception") : loadException;
                ((CrashlyticsErrorLogger) firebaseCrashlytics).recordException(exception);
            });
        // A single attempt with no automatic retries; the card's retry button is the only way to
        // load again.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
        // The callbacks run later, so the lines below this one, the yes button color and the scale
        // type, take effect before any image arrives.
        InstanceHolder.FACTORY.getInstance().requestQueue.add(request);
        if (promotedItem.getYesButtonColor() != null) {
            this.yesImageButton.setBackgroundColor(Color.parseColor(promotedItem.getYesButtonColor()));
        }
        // The scale type is set on every bind, so a reused holder does not keep it for later
        // items.
        if (promotedItem.isCenterCrop()) {
            this.promotionImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            this.promotionImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    /** A card with media shows its image the same way as bindItem: shimmer, image, then the buttons. */
    public final void bindMedia(PromotedItem promotedItem) {
        // Media cards reuse the image flow unchanged.
        bindItem(promotedItem);
    }

    public final void onCloseClicked() {
        KeyboardSwitcher keyboardSwitcher = this.presenter;
        // The overlay is hidden before the key code is sent to the service.
        keyboardSwitcher.hideOverlay();
        KeyboardService keyboardService = keyboardSwitcher.service;
        keyboardService.getClass();
        // Sends key code -25 to the keyboard service
        keyboardService.onCodeInput(-25, -1, -1, 0);
    }
}
