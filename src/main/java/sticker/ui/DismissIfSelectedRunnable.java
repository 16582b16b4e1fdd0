/*
 * Runs once after the preview bottom sheet hides and checks whether it should still close the
 * preview. It resets the preview state only if the sheet view is still attached and the controller
 * still shows the sticker captured when this was posted, so a sticker loaded in the meantime stays
 * open.
 */
package sticker.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import stickerdata.Sticker;

public final class DismissIfSelectedRunnable implements Runnable {
    public final View view;
    public final StickerPreviewController controller;
    public final Sticker sticker;

    public DismissIfSelectedRunnable(View view,
                                     StickerPreviewController stickerPreviewController,
                                     Sticker sticker) {
        this.view = view;
        this.controller = stickerPreviewController;
        this.sticker = sticker;
    }

    @Override
    public final void run() {
        StickerPreviewController stickerPreviewController = controller;
        Sticker sticker = stickerPreviewController.currentSticker;
        Sticker sticker2 = this.sticker;
        // areEqual treats two nulls as equal, so if no sticker was shown at posting time and none
        // is shown now, the reset still runs.
        if (view.isAttachedToWindow() && Intrinsics.areEqual(sticker, sticker2)) {
            stickerPreviewController.listener.reset();
        }
    }
}
