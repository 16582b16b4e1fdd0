/*
 * Click handler that resets the handwriting speed dialog's controls to the default speed. It moves
 * the seek bar and updates the subtitle text, and nothing is saved here.
 */
package app.settings;

import android.view.View;

import com.ixtebex.handwriting.HandwritingCanvas;
import com.ixtebex.settings.ui.HandwritingSpeedDialog;

public final class HandwritingSpeedResetClickListener implements View.OnClickListener {

  public final HandwritingSpeedDialog dialog;

  public HandwritingSpeedResetClickListener(HandwritingSpeedDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    // The default speed's id is used directly as the seek bar position.
    dialog.binding.seekBar.setProgress(HandwritingCanvas.HandwritingSpeed.DEFAULT.getId());
    dialog.binding.subtitle.setText(HandwritingCanvas.HandwritingSpeed.DEFAULT.getTitle());
  }
}
