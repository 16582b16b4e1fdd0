package preview;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import sticker.ui.StickerPreviewController;
import sticker.ui.StickerPreviewState;

/**
 * Called when the sticker preview's view is removed from the screen: the preview state forgets
 * this controller (if it is still the current one) and the shown sticker.
 */
public final class ViewRemovedListener implements Function1<View, Unit> {
    public final StickerPreviewController controller;

    public ViewRemovedListener(StickerPreviewController controller) {
        this.controller = controller;
    }

    @Override
    public Unit invoke(View view) {
        final StickerPreviewState state = controller.listener;
        if (state.controller == controller) {
            state.selectedSticker = null;
        }
        state.clearController(controller);
        return Unit.INSTANCE;
    }
}
