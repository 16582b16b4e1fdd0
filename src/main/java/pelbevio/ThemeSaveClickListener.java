/*
 * Handles a tap on the brightness screen's apply button. It shows the progress dialog, disables
 * the apply button, and launches SavePhotoThemeBlock as a coroutine on the main dispatcher within
 * the activity's lifecycle scope, so the save is cancelled if the activity is destroyed first. A
 * missing dialog or binding throws before anything is launched, and a missing binding leaves the
 * dialog on screen.
 */
package pelbevio;

import android.app.Dialog;
import android.view.View;
import com.ixtebex.themes.custom.PhotoThemeBrightnessActivity;
import com.ixtebex.themes.custom.SavePhotoThemeBlock;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;
import app.ui.binding.ThemeBrightnessBinding;

public final class ThemeSaveClickListener implements View.OnClickListener {
    public final PhotoThemeBrightnessActivity activity;

    public ThemeSaveClickListener(PhotoThemeBrightnessActivity photoThemeBrightnessActivity) {
        this.activity = photoThemeBrightnessActivity;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.activity.progressDialog;
        if (dialog != null) {
            if (!dialog.isShowing()) {
                Dialog dialog2 = this.activity.progressDialog;
                if (dialog2 != null) {
                    dialog2.show();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
                    throw null;
                }
            }
            ThemeBrightnessBinding themeBrightnessBinding = this.activity.binding;
            if (themeBrightnessBinding != null) {
                // Disabled before the launch so repeated taps cannot start saves that run side by
                // side.
                themeBrightnessBinding.applyButton.setEnabled(false);
                // The start argument is the default one.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), Dispatchers.getMain(), CoroutineStart.DEFAULT, new SavePhotoThemeBlock(this.activity, null));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
        throw null;
    }
}
