/*
 * Turns the seek bar's progress into the alpha of the brightness screen's dim overlay, so moving
 * the bar lightens or darkens the photo preview. Only progress changes have any effect; the start
 * and end of a touch are ignored.
 */
package pelbevio;

import android.widget.SeekBar;
import com.ixtebex.themes.custom.PhotoThemeBrightnessActivity;
import kotlin.jvm.internal.Intrinsics;
import app.ui.binding.ThemeBrightnessBinding;

public final class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoThemeBrightnessActivity activity;

    public AlphaSeekBarListener(PhotoThemeBrightnessActivity photoThemeBrightnessActivity) {
        this.activity = photoThemeBrightnessActivity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        ThemeBrightnessBinding themeBrightnessBinding = this.activity.binding;
        if (themeBrightnessBinding != null) {
            // Progress is read as a percentage: 0 gives alpha 1 (overlay fully opaque), 100 gives
            // 0 (overlay invisible), and 30 gives 1 - 0.3 = 0.7.
            themeBrightnessBinding.dimOverlay.setAlpha(1 - (((float) i) / 100.0f));
        } else {
            // This branch runs only when the activity's binding was never set; the helper throws,
            // so the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
