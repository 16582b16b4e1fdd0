/*
 * Turns an inflated sticker preview layout into a holder of its views. inflate creates the layout
 * with no parent and hands it to bind. bind looks up sixteen required ids in a fixed order and
 * throws on the first one that is missing. It then looks up the three optional views without
 * checking them, and builds the holder by casting each found view by its array position. Every
 * field is final and set once in the constructor, where favouriteButton receives the same object
 * as ivStickerPromptFavourite.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;

/**
 * Views of keyboard_sticker_preview: the sticker preview sheet over the keyboard with the sticker
 * image, back/next arrows, favourite, send and cancel buttons, the sending progress and the
 * no-network message. The scrim, the bottom sheet container and the sliding panel are optional
 * (null when a layout variant leaves them out).
 */
public final class StickerPreviewBinding {
    public final CoordinatorLayout root;
    /**
     * This field and the next two may be null, since bind does not check their lookups; code using
     * them must test for null first.
     */
    public final View scrim;
    public final LinearLayout bottomSheetBehaviorContainer;
    public final LinearLayout panel;
    public final ImageView ivClosePreview;
    /** Where the more-actions popup is placed below. */
    public final View anchor;
    public final ImageView moreActions;
    public final ImageView action;
    public final ImageView stickerPromptBack;
    public final ImageView stickerPromptImage;
    public final ImageView stickerPromptNext;
    public final ProgressBar loading;
    public final LinearLayout llNoNetworkLayout;
    public final LinearLayout buttonLayout;
    public final View stickerPromptFavourite;
    public final ImageView ivStickerPromptFavourite;
    /** The favourite icon (the same view as ivStickerPromptFavourite). */
    public final ImageView favouriteButton;
    public final TextView stickerPromptSend;
    public final LinearLayout progressLayout;
    public final ProgressBar stickerSendingProgressBar;
    public final TextView stickerSendCancelButton;

    /**
     * Stores each argument as given with no null check. The twenty parameters do not line up with
     * the twenty-one fields, because favouriteButton has no parameter of its own.
     */
    public StickerPreviewBinding(CoordinatorLayout root, View scrim, LinearLayout bottomSheetBehaviorContainer,
            LinearLayout panel, ImageView ivClosePreview, View anchor, ImageView moreActions, ImageView action,
            ImageView stickerPromptBack, ImageView stickerPromptImage, ImageView stickerPromptNext,
            ProgressBar loading, LinearLayout llNoNetworkLayout, LinearLayout buttonLayout,
            View stickerPromptFavourite, ImageView ivStickerPromptFavourite, TextView stickerPromptSend,
            LinearLayout progressLayout, ProgressBar stickerSendingProgressBar, TextView stickerSendCancelButton) {
        this.root = root;
        this.scrim = scrim;
        this.bottomSheetBehaviorContainer = bottomSheetBehaviorContainer;
        this.panel = panel;
        this.ivClosePreview = ivClosePreview;
        this.anchor = anchor;
        this.moreActions = moreActions;
        this.action = action;
        this.stickerPromptBack = stickerPromptBack;
        this.stickerPromptImage = stickerPromptImage;
        this.stickerPromptNext = stickerPromptNext;
        this.loading = loading;
        this.llNoNetworkLayout = llNoNetworkLayout;
        this.buttonLayout = buttonLayout;
        this.stickerPromptFavourite = stickerPromptFavourite;
        this.ivStickerPromptFavourite = ivStickerPromptFavourite;
        this.favouriteButton = ivStickerPromptFavourite;
        this.stickerPromptSend = stickerPromptSend;
        this.progressLayout = progressLayout;
        this.stickerSendingProgressBar = stickerSendingProgressBar;
        this.stickerSendCancelButton = stickerSendCancelButton;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * With a null parent and attachToRoot false, the returned root belongs to no view group, so
     * the caller must add getRoot() to a container before it is shown.
     */
    public static StickerPreviewBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.keyboard_sticker_preview, null, false));
    }

    /**
     * Binds an inflated keyboard_sticker_preview. A missing required view throws a
     * NullPointerException naming its id; the scrim, container and panel may be missing.
     */
    public static StickerPreviewBinding bind(View rootView) {
        // The position of each id here is the index bind casts from below; for example, index 7
        // must stay the loading ProgressBar. Inserting or reordering an id without updating those
        // casts passes the wrong view to the constructor or throws a ClassCastException.
        int[] ids = {
                R.id.ivClosePreview, R.id.anchor, R.id.moreActions, R.id.action, R.id.stickerPromptBack,
                R.id.stickerPromptImage, R.id.stickerPromptNext, R.id.loading, R.id.llNoNetworkLayout,
                R.id.buttonLayout, R.id.stickerPromptFavourite, R.id.ivStickerPromptFavourite,
                R.id.stickerPromptSend, R.id.progressLayout, R.id.stickerSendingProgressBar,
                R.id.stickerSendCancelButton
        };
        View[] views = new View[ids.length];
        // Stops at the first null lookup, so only one missing id is ever reported, even if several
        // are absent.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The optional lookups come after the required ones and are passed on even when null.
        View scrim = ViewBindings.findChildViewById(rootView, R.id.scrim);
        LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.bottomSheetBehaviorContainer);
        LinearLayout panel = ViewBindings.findChildViewById(rootView, R.id.panel);
        // A root other than CoordinatorLayout, or a view of another class at one of the ids, fails
        // here with a ClassCastException.
        return new StickerPreviewBinding((CoordinatorLayout) rootView, scrim, container, panel,
                (ImageView) views[0], views[1], (ImageView) views[2], (ImageView) views[3],
                (ImageView) views[4], (ImageView) views[5], (ImageView) views[6], (ProgressBar) views[7],
                (LinearLayout) views[8], (LinearLayout) views[9], views[10], (ImageView) views[11],
                (TextView) views[12], (LinearLayout) views[13], (ProgressBar) views[14],
                (TextView) views[15]);
    }
}
