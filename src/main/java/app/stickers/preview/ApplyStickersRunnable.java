/*
 * Restores a list of texts onto the preview activity's photo editor, then hands selection over to
 * SelectStickerRunnable on the editor view's queue.
 */
package app.stickers.preview;

import com.ixtebex.stickers.types.customsticker.preview.CustomStickerPreviewActivity;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import com.ixtebex.stickers.types.customsticker.preview.StickerText;

import app.ui.binding.CustomStickerPreviewBinding;

import java.util.ArrayList;

public final class ApplyStickersRunnable implements Runnable {

    public final ArrayList stickers;
    public final CustomStickerPreviewActivity activity;
    public final boolean selectAfter;
    public final StickerText sticker;

    public ApplyStickersRunnable(
            ArrayList stickers,
            CustomStickerPreviewActivity activity,
            boolean selectAfter,
            StickerText sticker) {
        this.stickers = stickers;
        this.activity = activity;
        this.selectAfter = selectAfter;
        this.sticker = sticker;
    }

    @Override
    public final void run() {
        // Each element must be a StickerText or the cast throws ClassCastException; texts are
        // added in list order, and an empty list adds none and only posts the selection step.
        for (Object o : stickers) {
            StickerText s = (StickerText) o;
            PhotoEditor photoEditor = activity.mPhotoEditor;
            activity.addText(s);
        }
        CustomStickerPreviewBinding binding = activity.binding;
        // Posting queues the selection behind the current message, so SelectStickerRunnable
        // searches the added views only after every text in the list has been added.
        binding.photoEditorView.post(new SelectStickerRunnable(selectAfter, activity, sticker));
    }
}
