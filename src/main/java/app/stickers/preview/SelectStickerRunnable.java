/*
 * Opens editing for one sticker after ApplyStickersRunnable has added the texts, but only when
 * selectExisting is set; otherwise it does nothing. It scans the activity's added text views for
 * one whose StickerEditText carries the sticker's unique id. A match is edited in place through
 * editExistingText; with no match the text editor opens for the sticker as a new text.
 */
package app.stickers.preview;

import android.text.TextUtils;
import android.view.View;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.stickers.types.customsticker.preview.CustomStickerPreviewActivity;
import com.example.samplestickerapp.stickermaker.photoeditor.StickerEditText;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import com.ixtebex.stickers.types.customsticker.preview.StickerText;

public final class SelectStickerRunnable implements Runnable {

    public final boolean selectExisting;
    public final CustomStickerPreviewActivity activity;
    public final StickerText sticker;

    public SelectStickerRunnable(
            boolean selectExisting,
            CustomStickerPreviewActivity activity,
            StickerText sticker) {
        this.selectExisting = selectExisting;
        this.activity = activity;
        this.sticker = sticker;
    }

    @Override
    public final void run() {
        if (selectExisting) {
            View existingTextView = null;
            PhotoEditor photoEditor = activity.mPhotoEditor;
            // A null sticker skips the search and so ends in showTextEditor(null).
            if (sticker != null) {
                // Look for an added view whose text carries the sticker's id
                for (Object o : activity.addedTextViews()) {
                    View stickerView = (View) o;
                    final StickerEditText textView =
                            stickerView.findViewById(R.id.dtvPhotoEditorText);
                    // Views without the text child are skipped; TextUtils.equals treats two nulls
                    // as equal, so a sticker with a null uniqueId matches a view whose id is also
                    // null.
                    if (textView != null
                            && TextUtils.equals(textView.getUniqueId(), sticker.uniqueId)) {
                        existingTextView = stickerView;
                        // The first matching view wins and the rest are not checked.
                        break;
                    }
                }
            }
            if (existingTextView != null) {
                activity.editExistingText(existingTextView, sticker);
            } else {
                activity.showTextEditor(sticker);
            }
        }
    }
}
