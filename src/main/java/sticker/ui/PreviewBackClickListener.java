/*
 * Moves the sticker preview back one place in its list, wrapping from the first sticker to the
 * last. It logs an analytics event for the new position, then either loads that sticker into the
 * preview controller or shows a toast when there is nothing else to show.
 */
package sticker.ui;

import android.os.Bundle;
import android.view.View;

import analytics.AnalyticsLogger;
import app.eventname.AnalyticsEvent;
import app.toast.KeyboardToast;
import kotlin.collections.CollectionsKt;
import stickerdata.Sticker;

import java.util.List;

public final class PreviewBackClickListener implements View.OnClickListener {
    public final StickerPreviewController controller;

    public PreviewBackClickListener(StickerPreviewController stickerPreviewController) {
        this.controller = stickerPreviewController;
    }

    @Override
    public final void onClick(View view) {
        StickerPreviewState state = controller.listener;
        List<? extends Sticker> stickers = state.stickers;
        int i = state.position;
        // Wrap-around: index 0 in a list of five stickers becomes 4. For an empty list
        // getLastIndex gives -1, so getOrNull returns null and the toast path is taken.
        if (i <= 0) {
            state.position = CollectionsKt.getLastIndex(stickers);
        } else {
            state.position = i - 1;
        }
        final Sticker sticker =
                (Sticker) CollectionsKt.getOrNull(stickers, state.position);
        if (sticker != null) {
            final String category = sticker.getCategory();
            // The logged position is 1-based, so index 4 is reported as 5.
            int position = state.position + 1;
            Bundle bundle = new Bundle();
            bundle.putString("item_category", category);
            bundle.putInt("sticker_position", position);
            AnalyticsLogger.logEventWithBundle(AnalyticsEvent.STICKER_PREVIEW_BACK_BUTTON, bundle);
        }
        // A one-sticker list wraps onto itself, so it counts as having no more stickers even
        // though a sticker was found and logged.
        if (sticker == null || state.stickers.size() <= 1) {
            KeyboardToast.showText("No more stickers in this section");
        } else {
            state.selectedSticker = sticker;
            StickerPreviewController stickerPreviewController = state.controller;
            if (stickerPreviewController != null) {
                stickerPreviewController.loadSticker(sticker);
            }
        }
    }
}
