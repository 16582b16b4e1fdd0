/*
 * Runs on the main thread once the crop images are saved. It hides the crop screen's progress
 * dialog if it is showing, then starts the brightness screen for a result and passes the current
 * theme data as an extra. Both the dialog and mThemeData must be set, or an uninitialized-property
 * exception is thrown.
 */
package pelbevio;

import android.app.Dialog;
import android.content.Intent;
import com.ixtebex.themes.PhotoTheme;
import com.ixtebex.themes.custom.PhotoThemeBrightnessActivity;
import com.ixtebex.themes.custom.PhotoThemeCropActivity;
import kotlin.jvm.internal.Intrinsics;

public final class OpenBrightnessRunnable implements Runnable {
    public final PhotoThemeCropActivity activity;

    public OpenBrightnessRunnable(PhotoThemeCropActivity photoThemeCropActivity) {
        this.activity = photoThemeCropActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Dialog dialog = this.activity.progressDialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                Dialog dialog2 = this.activity.progressDialog;
                if (dialog2 != null) {
                    dialog2.hide();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
                    throw null;
                }
            }
            // The theme data sent here is the one CropSaveClickListener has just built from the
            // crop rectangle.
            Intent intent = new Intent(this.activity, PhotoThemeBrightnessActivity.class);
            PhotoTheme photoTheme = this.activity.mThemeData;
            if (photoTheme != null) {
                // The brightness screen must read the theme data under this key; putExtra accepts
                // PhotoTheme only because it is Parcelable or Serializable.
                intent.putExtra("extra_theme_data", photoTheme);
                // Request code 1 identifies this result when it comes back to the crop activity.
                this.activity.startActivityForResult(intent, 1);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mThemeData");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
        throw null;
    }
}
