/*
 * Click handler that stores the dialog's current seek bar position as the "handwriting_speed"
 * setting through the settings view model, then closes the dialog.
 */
package app.settings;

import android.view.View;

import com.ixtebex.settings.ui.HandwritingSpeedDialog;

public final class HandwritingSpeedSaveClickListener implements View.OnClickListener {

  public final HandwritingSpeedDialog dialog;

  public HandwritingSpeedSaveClickListener(HandwritingSpeedDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    dialog
        .getSettingsViewModel()
        .setSetting(
            "handwriting_speed",
            dialog.binding.seekBar.getProgress());
    // Dismiss only after the value has been handed to the view model.
    dialog.dismiss();
  }
}
