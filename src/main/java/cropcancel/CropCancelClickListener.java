package cropcancel;

import android.view.View;

import app.stickers.preview.CropResult;
import crop.CropHandler;

/**
 * Click on the crop view's cancel button: leaves the crop view keeping model unchanged. kind is
 * the call's variant; the sticker editor uses 1 (cancel the crop view), the only one there is.
 */
public final class CropCancelClickListener implements View.OnClickListener {
    public final CropResult model;
    public final int kind;
    public final CropHandler cropHandler;

    public CropCancelClickListener(CropResult model, int kind, CropHandler cropHandler) {
        this.model = model;
        this.kind = kind;
        this.cropHandler = cropHandler;
    }

    @Override
    public void onClick(View v) {
        cropHandler.cancel(model);
    }
}
