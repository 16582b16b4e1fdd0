/*
 * Resets the sound level dialog to 50, shows the system-default summary and plays a key sound at
 * level 50.
 */
package app.settings;

import android.view.View;
import android.widget.TextView;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.settings.ui.SoundLevelDialog;

import app.feedback.KeyFeedback;
import app.ui.binding.SoundLevelDialogBinding;

public final class SoundLevelResetClickListener implements View.OnClickListener {
  public final SoundLevelDialog dialog;

  public SoundLevelResetClickListener(SoundLevelDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
	  SoundLevelDialog softDialog = dialog;
	  SoundLevelDialogBinding binding = softDialog.binding;
	  binding.seekBar.setProgress(50);

    TextView summary = softDialog.binding.tvSoundLevel;
    String summaryText = softDialog.requireContext().getString(R.string.system_default_sound_summary);
    summary.setText(summaryText);
    // 50.0f matches the progress set above, so the sound plays at the reset level.
    KeyFeedback.INSTANCE.playKeySound(97, 50.0f);
  }
}
