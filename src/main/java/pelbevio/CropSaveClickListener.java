/*
 * Handles a tap on the crop screen's save button. It disables the button, captures the cropped
 * image and the working bitmap as a pair of cache files, shows the progress dialog, rebuilds the
 * activity's theme data from the current crop rectangle, and hands the writing to a background
 * task. BitmapSaveRunnable then writes both files and posts OpenBrightnessRunnable, which opens
 * the brightness screen with the new theme data. The binding, the working bitmap and the progress
 * dialog must already be set; if one is missing, an uninitialized-property exception is thrown
 * after the button has been disabled.
 */
package pelbevio;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import com.ixtebex.themes.PhotoTheme;
import com.ixtebex.themes.custom.PhotoThemeCropActivity;
import common.BitmapFilePair;
import java.io.File;
import kotlin.jvm.internal.Intrinsics;
import app.common2.BackgroundExecutor;
import app.ui.binding.CropScreenBinding;

public final class CropSaveClickListener implements View.OnClickListener {
    public final PhotoThemeCropActivity activity;

    public CropSaveClickListener(PhotoThemeCropActivity photoThemeCropActivity) {
        this.activity = photoThemeCropActivity;
    }

    @Override
    public final void onClick(View view) {
        CropScreenBinding cropScreenBinding = this.activity.binding;
        if (cropScreenBinding != null) {
            // Disabled first so a second tap cannot start another save while this one runs;
            // nothing in this class turns it back on.
            cropScreenBinding.cropButton.setEnabled(false);
            CropScreenBinding cropScreenBinding2 = this.activity.binding;
            if (cropScreenBinding2 != null) {
                Bitmap croppedImage = cropScreenBinding2.cropImageView.getCroppedImage();
                PhotoThemeCropActivity photoThemeCropActivity = this.activity;
                // The file names in the cache directory are fixed, so each save overwrites the
                // previous croped.jpg and full.jpg.
                File file = new File(photoThemeCropActivity.getCacheDir(), "croped.jpg");
                BitmapFilePair photoThemeCroppedFilePair = new BitmapFilePair<>(croppedImage, file);
                Bitmap bitmap = photoThemeCropActivity.mScaledBitmap;
                if (bitmap != null) {
                    // BitmapSaveRunnable walks this array in order, so the cropped file is written
                    // before the full one.
                    BitmapFilePair[] bitmapFilePairArr = {photoThemeCroppedFilePair, new BitmapFilePair<>(bitmap, new File(photoThemeCropActivity.getCacheDir(), "full.jpg"))};
                    Dialog dialog = this.activity.progressDialog;
                    // Stays empty when the activity has no theme data.
                    String themeId = "";
                    if (dialog != null) {
                        // Shown only when not already visible; OpenBrightnessRunnable hides it
                        // after the files are written.
                        if (!dialog.isShowing()) {
                            Dialog dialog2 = this.activity.progressDialog;
                            if (dialog2 != null) {
                                dialog2.show();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
                                throw null;
                            }
                        }
                        PhotoTheme photoTheme = this.activity.mThemeData;
                        // Defaults used when no theme data exists: opacity 0.5, blur radius 0 and
                        // an empty id. Otherwise all three values carry over from the current
                        // theme.
                        float opacity = 0.5f;
                        int blurRadius;
                        if (photoTheme != null) {
                            themeId = photoTheme.themeId;
                            opacity = photoTheme.opacity;
                            blurRadius = photoTheme.blurRadius;
                        } else {
                            blurRadius = 0;
                        }
                        PhotoThemeCropActivity photoThemeCropActivity2 = this.activity;
                        CropScreenBinding cropScreenBinding3 = photoThemeCropActivity2.binding;
                        if (cropScreenBinding3 != null) {
                            // Each of the four edges comes from its own getCropRect call on the
                            // same crop view.
                            int left = cropScreenBinding3.cropImageView.getCropRect().left;
                            CropScreenBinding cropScreenBinding4 = this.activity.binding;
                            if (cropScreenBinding4 != null) {
                                int top = cropScreenBinding4.cropImageView.getCropRect().top;
                                CropScreenBinding cropScreenBinding5 = this.activity.binding;
                                if (cropScreenBinding5 != null) {
                                    int right = cropScreenBinding5.cropImageView.getCropRect().right;
                                    CropScreenBinding cropScreenBinding6 = this.activity.binding;
                                    if (cropScreenBinding6 != null) {
                                        // mThemeData is replaced before the background task
                                        // starts, so OpenBrightnessRunnable later sends these
                                        // values on. The -1 fills the top-section color slot, the
                                        // same value toThemeData uses when no color is stored.
                                        photoThemeCropActivity2.mThemeData = new PhotoTheme(themeId, left, top, right, cropScreenBinding6.cropImageView.getCropRect().bottom, opacity, -1, blurRadius);
                                        // The files are written off the main thread, and this
                                        // method returns at once.
                                        BackgroundExecutor.backgroundRunner.execute(new BitmapSaveRunnable(bitmapFilePairArr, this.activity));
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mScaledBitmap");
                throw null;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
