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

/**
 * State of the open sticker preview: the list being browsed, the position, the selected sticker
 * and any send in progress.
 */
public final class StickerPreviewState {
    public final KeyboardService context;
    public final StickerPanelController previewController;

    public int position;
    public List<? extends Sticker> stickers;
    public StickerPreviewController controller;
    public boolean allowActions;
    public Sticker selectedSticker;
    public BaseStickerSender sender;

    public StickerPreviewState(KeyboardService context,
                               StickerPanelController stickerPanelController) {
        this.context = context;
        this.previewController = stickerPanelController;
        this.stickers = CollectionsKt.emptyList();
    }

    /**
     * Cancels any running send and reports Abort for the selected sticker. Unlike reset, it keeps
     * the selection and the list.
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

    public final void showPreviewPopup(@NonNull View view) {
        Sticker sticker = selectedSticker;
        // Only deletable stickers open the delete dialog. Otherwise nothing is shown.
        if (sticker != null && sticker.isDeletable()) {
            HomeDeferredProvider homeDeferredProvider = new HomeDeferredProvider(2, this);
            previewController.showDeleteDialog(view, homeDeferredProvider,
                    CollectionsKt.listOf(sticker), context, allowActions);
        }
    }

    /**
     * Returns to the empty state: cancels and drops the sender, hides the preview dialog, and
     * clears the selection, list and controller. position is left unchanged.
     */
    public final void reset() {
        MediaSender stickerSender = sender;
        if (stickerSender != null) {
            stickerSender.cancel();
        }
        sender = null;
        context.dialogManager.dismiss(DialogType.StickerPreviewDialog);
        selectedSticker = null;
        stickers = CollectionsKt.emptyList();
        controller = null;
    }
}
