/*
 * Receives a loaded bitmap for the crop screen and makes it the activity's working bitmap. It then
 * shows the bitmap in the crop view, sets the crop rectangle from the activity's theme data, and
 * finally runs the activity's onBitmapLoaded step. A missing binding or missing theme data ends in
 * an uninitialized-property exception.
 */
package pelbevio;

import android.graphics.Bitmap;
import android.graphics.Rect;
import com.ixtebex.themes.PhotoTheme;
import com.ixtebex.themes.custom.PhotoThemeCropActivity;
import com.theartofdev.edmodo.cropper.CropImageView;
import kotlin.jvm.internal.Intrinsics;
import loading.LoadCallback;
import app.ui.binding.CropScreenBinding;

public final class CropRectBitmapCallback extends LoadCallback<Bitmap> {
    public final PhotoThemeCropActivity activity;

    public CropRectBitmapCallback(PhotoThemeCropActivity photoThemeCropActivity) {
        this.activity = photoThemeCropActivity;
    }

    @Override
    public final void onResult(Bitmap bitmap) {
        // Stored before it is shown, because CropSaveClickListener later writes this same bitmap
        // to full.jpg.
        this.activity.mScaledBitmap = bitmap;
        CropScreenBinding cropScreenBinding = this.activity.binding;
        if (cropScreenBinding != null) {
            cropScreenBinding.cropImageView.setImageBitmap(bitmap);
            CropScreenBinding cropScreenBinding2 = this.activity.binding;
            if (cropScreenBinding2 != null) {
                CropImageView cropImageView = cropScreenBinding2.cropImageView;
                PhotoTheme photoTheme = this.activity.mThemeData;
                if (photoTheme != null) {
                    // These are the same four edges that CropSaveClickListener reads back from
                    // getCropRect when it saves. For example, left 10, top 20, right 310, bottom
                    // 220 restores a 300 by 200 crop window.
                    cropImageView.setCropRect(new Rect(photoTheme.left, photoTheme.top, photoTheme.right, photoTheme.bottom));
                    // Runs only after the image and the crop rectangle are both set.
                    PhotoThemeCropActivity.onBitmapLoaded(this.activity);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mThemeData");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
