package sticker.ui;

import android.view.View;

/**
 * Starts the sticker preview's entry animation on the first layout of its anchor view, then
 * stops listening.
 */
public final class PreviewLayoutListener implements View.OnLayoutChangeListener {
    public final StickerPreviewController controller;

    public PreviewLayoutListener(StickerPreviewController controller) {
        this.controller = controller;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        StickerPreviewController.showWithAnimation(controller);
    }
}
