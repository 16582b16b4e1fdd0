package listeners;

import android.view.View;

import app.dialog.DialogType;
import assistant.TooltipCallbacks;
import sticker.ui.StickerPreviewController;

/**
 * Click listener for a whole tooltip layout. The action says which of the callbacks a tap on the
 * layout stands for.
 */
public final class LayoutClickListener implements View.OnClickListener {
    /** A tap on the layout opens what the tooltip points to. */
    public static final int ACTION_CLICK = 0;
    /** A tap on the layout dismisses the tooltip. */
    public static final int ACTION_CLOSE = 1;
    /** A tap on the sticker preview's delete row closes the more-actions popup and asks to delete. */
    public static final int ACTION_DELETE_STICKER = 2;

    public final int action;
    public final TooltipCallbacks callbacks;
    /** The sticker preview for ACTION_DELETE_STICKER; null for the tooltip actions. */
    public final StickerPreviewController stickerPreview;

    public LayoutClickListener(int action, TooltipCallbacks callbacks) {
        this.action = action;
        this.callbacks = callbacks;
        this.stickerPreview = null;
    }

    public LayoutClickListener(int action, StickerPreviewController stickerPreview) {
        this.action = action;
        this.callbacks = null;
        this.stickerPreview = stickerPreview;
    }

    @Override
    public void onClick(View view) {
        if (action == ACTION_DELETE_STICKER) {
            stickerPreview.host.dialogManager.dismiss(DialogType.StickerMoreActionsDialog);
            stickerPreview.listener.onDeleteStickerClicked();
        } else if (action == ACTION_CLOSE) {
            callbacks.onTooltipClosed();
        } else {
            callbacks.onTooltipClicked();
        }
    }
}
