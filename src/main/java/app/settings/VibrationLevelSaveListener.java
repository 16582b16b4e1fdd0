/*
 * Click handler that saves the vibration level from the dialog and then closes it. It chooses what
 * to store by comparing the label text with the default and by checking the seek bar position.
 */
package app.settings;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixtebex.settings.ui.VibrationLevelDialog;

import kotlin.jvm.internal.Intrinsics;
import com.ixtebex.settings.VibrationLevels;

public final class VibrationLevelSaveListener implements View.OnClickListener {

  public final VibrationLevelDialog dialog;
  public final SeekBar seekBar;
  public final TextView titleView;

  public VibrationLevelSaveListener(
      TextView titleView, VibrationLevelDialog dialog, SeekBar seekBar) {
    this.titleView = titleView;
    this.dialog = dialog;
    this.seekBar = seekBar;
  }

  @Override
  public final void onClick(View v) {
    // When the label shows exactly the formatted default level, the default constant is stored
    // instead of the seek bar position.
    if (Intrinsics.areEqual(
        this.titleView.getText(),
        VibrationLevels.formatLevel(this.dialog.requireContext(), VibrationLevels.DEFAULT_LEVEL))) {
      this.dialog.getViewModel().setSetting("vibrate_level",
              VibrationLevels.DEFAULT_LEVEL);
    } else {
      this.dialog.getViewModel().setSetting("vibrate_level", this.seekBar.getProgress());
      // A position of 0 turns vibration off and overwrites the level just stored with the default,
      // so this path never leaves 0 as the saved level.
      if (this.seekBar.getProgress()==0) {
          this.dialog.getViewModel().setSetting("vibrate", Boolean.FALSE);
          this.dialog.getViewModel().setSetting("vibrate_level", VibrationLevels.DEFAULT_LEVEL);
      }
    }
    this.dialog.dismiss();
  }
}
