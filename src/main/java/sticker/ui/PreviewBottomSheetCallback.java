/*
 * Bottom-sheet callback for the sticker preview. When the sheet is hidden it aborts any send in
 * progress and queues a deferred reset. While the sheet slides, it fades the scrim in step with
 * how much of the sheet is still on screen.
 */
package sticker.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import stickerdata.Sticker;

public final class PreviewBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final StickerPreviewController controller;

    public PreviewBottomSheetCallback(StickerPreviewController stickerPreviewController) {
        this.controller = stickerPreviewController;
    }

    @Override
    public final void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            // The controller is passed as the StickerListener, so it receives the Abort event for
            // the selected sticker.
            controller.listener.dispatchSelected(controller);
            StickerPreviewController stickerPreviewController = controller;
            final Sticker sticker = stickerPreviewController.currentSticker;
            // Posting delays the close until later on the view's message queue, and the runnable
            // resets only if the same sticker is still shown at that point.
            bottomSheet.post(new DismissIfSelectedRunnable(bottomSheet, stickerPreviewController,
                    sticker));
        }
    }

    @Override
    public final void onSlide(@NonNull View bottomSheet, float slideOffset) {
        // y is the visible height of the sheet, the root height minus the sheet's top. For
        // example, a root of 1000, a sheet top of 600 and a sheet height of 500 give an alpha of
        // 0.8.
        float y = controller.views.root.getHeight() - bottomSheet.getY();
        View background = controller.views.scrim;
        if (background != null) {
            background.setAlpha(y / ((float) bottomSheet.getHeight()));
        }
    }
}
