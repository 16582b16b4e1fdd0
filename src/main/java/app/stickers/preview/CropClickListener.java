/*
 * Starts cropping from the custom sticker preview screen.
 */
package app.stickers.preview;

import android.view.View;

import com.ixtebex.stickers.types.customsticker.preview.CustomStickerPreviewActivity;

import analytics.AnalyticsLogger;
import app.eventname.AnalyticsEvent;

/*
 * Crop click listener that logs the click and shows the crop view
 *
 */
public final class CropClickListener implements View.OnClickListener {

    public final CustomStickerPreviewActivity activity;

    public CropClickListener(CustomStickerPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The event is logged before the crop view opens, so the click is recorded even if showing
        // the view throws.
        AnalyticsLogger.logEvent(AnalyticsEvent.CUSTOM_STICKER_CROP_CLICK);
        activity.showCropView();
    }
}
