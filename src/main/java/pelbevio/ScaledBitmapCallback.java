/*
 * Receives the source bitmap for the crop screen and shrinks it to the activity's maxImageWidth
 * when it is wider, keeping its aspect ratio. The result becomes the working bitmap and is shown
 * in the crop view, then onBitmapLoaded runs.
 */
package pelbevio;

import android.graphics.Bitmap;
import com.ixtebex.themes.custom.PhotoThemeCropActivity;
import kotlin.jvm.internal.Intrinsics;
import loading.LoadCallback;
import app.ui.binding.CropScreenBinding;

public final class ScaledBitmapCallback extends LoadCallback<Bitmap> {
    public final PhotoThemeCropActivity activity;

    public ScaledBitmapCallback(PhotoThemeCropActivity photoThemeCropActivity) {
        this.activity = photoThemeCropActivity;
    }

    @Override
    public final void onResult(Bitmap bitmap) {
        Bitmap bitmap2 = bitmap;
        // Only shrinks: an image no wider than the limit keeps its size.
        if (bitmap.getWidth() > this.activity.maxImageWidth) {
            float aspectRatio = ((float) bitmap.getHeight()) / ((float) bitmap.getWidth());
            PhotoThemeCropActivity photoThemeCropActivity = this.activity;
            // For example, a 4000x3000 image with maxImageWidth 1080 gives ratio 0.75 and a height
            // of 810; the int cast drops any fraction. Passing false for filter scales without
            // bilinear filtering.
            bitmap2 = Bitmap.createScaledBitmap(bitmap, photoThemeCropActivity.maxImageWidth, (int) (aspectRatio * ((float) photoThemeCropActivity.maxImageWidth)), false);
        }
        this.activity.mScaledBitmap = bitmap2;
        CropScreenBinding cropScreenBinding = this.activity.binding;
        if (cropScreenBinding != null) {
            cropScreenBinding.cropImageView.setImageBitmap(bitmap2);
            PhotoThemeCropActivity.onBitmapLoaded(this.activity);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
