/*
 * Passes every progress change of the brightness seek bar, as the raw value, to the activity's
 * applyBrightness, which decides how the value maps to brightness. The start and end of a touch
 * are ignored.
 */
package pelbevio;

import android.widget.SeekBar;
import com.ixtebex.themes.custom.PhotoThemeBrightnessActivity;

public final class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoThemeBrightnessActivity activity;

    public BrightnessSeekBarListener(PhotoThemeBrightnessActivity photoThemeBrightnessActivity) {
        this.activity = photoThemeBrightnessActivity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Runs for user drags and for changes made in code alike, because the fromUser flag is not
        // checked.
        this.activity.applyBrightness(i);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
