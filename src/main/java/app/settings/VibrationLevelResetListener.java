/*
 * Click handler that resets the vibration level dialog to the default level. It moves the seek
 * bar, shows the formatted default as the label, and vibrates on the root view; the setting is not
 * saved here.
 */
package app.settings;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.feedback.KeyFeedback;
import com.ixtebex.settings.ui.VibrationLevelDialog;
import com.ixtebex.settings.VibrationLevels;

public final class VibrationLevelResetListener implements View.OnClickListener {

  @NonNull public final SeekBar seekBar;
  @NonNull public final VibrationLevelDialog dialog;
  @NonNull public final TextView textView;
  @NonNull public final View rootView;
  public VibrationLevelResetListener(
      @NonNull SeekBar seekBar,
      @NonNull TextView textView,
      @NonNull VibrationLevelDialog dialog,
      @NonNull View rootView) {
    this.seekBar = seekBar;
    this.textView = textView;
    this.dialog = dialog;
    this.rootView = rootView;
  }

  @Override
  public final void onClick(View v) {
    // The seek bar position and the label both come from the same default constant, so they always
    // match after a reset.
    seekBar.setProgress(VibrationLevels.DEFAULT_LEVEL);
    String currentLevelText =
        VibrationLevels.formatLevel(
                dialog.requireContext(), VibrationLevels.DEFAULT_LEVEL);
    textView.setText(currentLevelText);
    KeyFeedback.INSTANCE.vibrate(rootView);
  }
}
