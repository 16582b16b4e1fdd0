/*
 * Holds the state of the open sticker preview: the sticker list and position being browsed, the
 * selected sticker, the active sender and the preview controller that draws it. Click entry points
 * for the preview's views route through here, and each does nothing while no controller is
 * attached. reset is the common close path: it cancels any send, dismisses the preview dialog and
 * clears the list, selection and controller. After a reset every view entry point does nothing
 * until a new controller is set.
 */
package sticker.ui;

import android.view.View;

import androidx.annotation.NonNull;

import app.events.KeyboardService;
import app.dialog.DialogType;
import app.home.callbacks.HomeDeferredProvider;
import com.ixtebex.media.senders.MediaSender;
import com.ixtebex.stickers.common.StickerPanelController;
import kotlin.collections.CollectionsKt;
import media.stickers.BaseStickerSender;
import stickerdata.Sticker;

import java.util.List;

public final class StickerPreviewState {
    public final KeyboardService context;
    public final StickerPanelController previewController;

    /**
     * Index into stickers; PreviewBackClickListener wraps it from the first sticker to the last.
     */
    public int position;
    /**
     * Starts as an empty list and reset puts an empty list back.
     */
    public List<? extends Sticker> stickers;
    public StickerPreviewController controller;
    /**
     * Passed to the delete dialog as its final argument.
     */
    public boolean allowActions;
    /**
     * The target of Abort events and delete requests; reset clears it.
     */
    public Sticker selectedSticker;
    /**
     * Cancelled by both dispatchSelected and reset.
     */
    public BaseStickerSender sender;
    /** The sticker panel this preview belongs to (the same as previewController). */
    public final StickerPanelController panelController;

    public StickerPreviewState(KeyboardService context,
                               StickerPanelController stickerPanelController) {
        this.context = context;
        this.previewController = stickerPanelController;
        this.panelController = stickerPanelController;
        this.stickers = CollectionsKt.emptyList();
    }

    /**
     * Cancels the send and reports Abort for the selected sticker. Unlike reset, it keeps the
     * selection, list and controller, and it reports nothing when no sticker is selected.
     */
    public final void dispatchSelected(StickerListener listener) {
        MediaSender stickerSender = sender;
        if (stickerSender != null) {
            stickerSender.cancel();
        }
        Sticker sticker = selectedSticker;
        if (sticker != null) {
            listener.dispatch(new StickerState.Abort(sticker));
        }
    }

    public final void showDeleteDialog(@NonNull View view) {
        Sticker sticker = selectedSticker;
        // Only a selected sticker that is deletable opens the dialog; otherwise the call does
        // nothing.
        if (sticker != null && sticker.isDeletable()) {
            HomeDeferredProvider homeDeferredProvider = new HomeDeferredProvider(2, this);
            previewController.showDeleteDialog(view, homeDeferredProvider,
                    CollectionsKt.listOf(sticker), context, allowActions);
        }
    }

    public final void reset() {
        MediaSender stickerSender = sender;
        // The send is cancelled before the reference is dropped, so an in-flight send is stopped
        // rather than left running.
        if (stickerSender != null) {
            stickerSender.cancel();
        }
        sender = null;
        context.dialogManager.dismiss(DialogType.StickerPreviewDialog);
        selectedSticker = null;
        stickers = CollectionsKt.emptyList();
        controller = null;
    }

    /** Closes the preview at once, as reset does. */
    public final void dismiss() {
        reset();
    }

    /** Forgets the given preview controller when it is the current one. */
    public final void clearController(StickerPreviewController previous) {
        // The identity check lets an older controller that is being torn down leave a newer one in
        // place.
        if (controller == previous) {
            controller = null;
        }
    }

    // Clicks on the views of the preview controller (see StickerPreviewController).

    /** A tap on the preview backdrop slides the preview away (or closes it in landscape). */
    public final void onStickerPreviewActionClick() {
        if (controller != null) {
            // Delegates to app.syrelor.ClickHandler with the current controller, passing the
            // controller's root view as the clicked view.
            new app.syrelor.ClickHandler(2, controller).onClick(controller.views.root);
        }
    }

    public final void onCloseStickerPreviewClicked() {
        reset();
    }

    /**
     * Steps back to the previous sticker. The arrows are only offered in full screen; elsewhere
     * back closes the preview.
     */
    public final void onStickerPreviewBackClicked(boolean useFullScreen) {
        if (controller == null) {
            return;
        }
        if (useFullScreen) {
            // In full screen this steps to the previous sticker, wrapping from the first to the
            // last.
            new PreviewBackClickListener(controller).onClick(controller.views.stickerPromptBack);
        } else {
            reset();
        }
    }

    public final void onStickerPreviewNextClicked() {
        if (controller != null) {
            // Delegates the next arrow to a SaveWordClickListener built with the current
            // controller.
            new dalnevia.SaveWordClickListener(2, controller).onClick(controller.views.stickerPromptNext);
        }
    }

    public final void onStickerPreviewMoreActionsClicked() {
        if (controller != null) {
            new MoreActionsClickListener(controller).onClick(controller.views.moreActions);
        }
    }

    /** Opens the page of the selected network sticker. */
    public final void onStickerInfoClicked() {
        if (controller != null) {
            new app.billing.purchase.MultiCaseClickListener(2, controller).onClick(controller.views.action);
        }
    }

    /** Asks whether to delete the selected sticker. */
    public final void onDeleteStickerClicked() {
        if (controller != null) {
            showDeleteDialog(controller.views.action);
        }
    }

    public final void onSendStickerClicked(Sticker sticker) {
        if (controller != null) {
            // Sends the sticker passed in as an argument, not selectedSticker.
            new app.billing.purchase.ClickHandler(controller, 2, sticker).onClick(controller.views.stickerPromptSend);
        }
    }

    public final void onFavouriteStickerClicked(Sticker sticker) {
        if (controller != null) {
            new app.billing.purchase.FavouriteStickerClickListener(sticker, 1, controller)
                    .onClick(controller.views.stickerPromptFavourite);
        }
    }
}
