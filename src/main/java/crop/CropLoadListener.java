package crop;

import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import com.clusterdev.hindikeyboard.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.stickers.preview.CropResult;
import toast.ToastPresenter;

/**
 * Runs when the crop view has loaded the sticker's source image: restores the model's crop rect
 * (if it has one) and shows the crop view. An image that fails to load returns to the preview.
 */
public final class CropLoadListener implements CropImageView.OnSetImageUriCompleteListener {
    public final CropHandler cropHandler;
    public final CropResult model;

    public CropLoadListener(CropHandler cropHandler, CropResult model) {
        this.cropHandler = cropHandler;
        this.model = model;
    }

    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        if (error != null) {
            ToastPresenter.show(R.string.custom_sticker_cant_select_file);
            cropHandler.cancel(model);
            return;
        }
        CropResult.CropRect rect = model.cropRect;
        // CropResultBuilder stores a missing crop rect as (-1, -1, -1, -1).
        if (rect != null && rect.left >= 0 && rect.right > rect.left && rect.bottom > rect.top) {
            view.setCropRect(new Rect(rect.left, rect.top, rect.right, rect.bottom));
        }
        view.setShowCropOverlay(true);
        cropHandler.cropBinding.getRoot().setVisibility(View.VISIBLE);
    }
}
