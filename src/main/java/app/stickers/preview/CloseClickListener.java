/*
 * Finishes the held preview activity on any click; the clicked view itself is ignored, and the
 * listener holds the activity for as long as the view holds the listener.
 */
package app.stickers.preview;

import android.view.View;

import com.ixtebex.stickers.types.customsticker.preview.CustomStickerPreviewActivity;

/*
 * Click listener that closes the preview screen
 *
 */
public final class CloseClickListener implements View.OnClickListener {

    public final CustomStickerPreviewActivity activity;

    public CloseClickListener(CustomStickerPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
