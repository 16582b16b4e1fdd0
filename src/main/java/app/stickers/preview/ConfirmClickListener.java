/*
 * Opens the preview activity's dismiss confirmation on any click, instead of finishing the screen
 * at once as CloseClickListener does.
 */
package app.stickers.preview;

import android.view.View;

import com.ixtebex.stickers.types.customsticker.preview.CustomStickerPreviewActivity;

public final class ConfirmClickListener implements View.OnClickListener {

    public final CustomStickerPreviewActivity activity;

    public ConfirmClickListener(CustomStickerPreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the dismiss confirmation, the same action as DismissConfirmClickListener.
     */
    @Override
    public final void onClick(View v) {
        activity.showDismissConfirm();
    }
}
