/*
 * Closes the sticker preview when clicked by resetting the shared preview state, which cancels any
 * pending send and dismisses the preview dialog.
 */
package sticker.ui;

import android.view.View;

public final class PreviewDismissClickListener implements View.OnClickListener {
    public final StickerPreviewController controller;

    public PreviewDismissClickListener(StickerPreviewController stickerPreviewController) {
        this.controller = stickerPreviewController;
    }

    @Override
    public final void onClick(View view) {
        controller.listener.reset();
    }
}
