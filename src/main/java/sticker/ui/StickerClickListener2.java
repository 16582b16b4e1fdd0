/*
 * Holds one fixed sticker and, on each tap, passes it to the preview controller's loadSticker.
 */
package sticker.ui;

import android.view.View;

import stickerdata.Sticker;

public final class StickerClickListener2 implements View.OnClickListener {
    public final StickerPreviewController controller;
    public final Sticker sticker;

    public StickerClickListener2(StickerPreviewController stickerPreviewController,
                                 Sticker sticker) {
        this.controller = stickerPreviewController;
        this.sticker = sticker;
    }

    @Override
    public final void onClick(View view) {
        controller.loadSticker(sticker);
    }
}
