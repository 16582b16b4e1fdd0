/*
 * Seek bar listener for the vibration level dialog. During user drags it rewrites the level text,
 * and when the drag ends it plays one vibration whose length is the current progress.
 */
package com.ixtebex.settings.ui;

import android.os.Vibrator;
import android.widget.SeekBar;
import android.widget.TextView;

import app.module.AppModule;

import app.feedback.KeyFeedback;

import com.ixtebex.settings.VibrationLevels;

import logging.ErrorLogger;

public final class VibrationLevelSeekListener implements SeekBar.OnSeekBarChangeListener {
  public final TextView levelText;
  public final VibrationLevelDialog dialog;

  public VibrationLevelSeekListener(TextView levelText, VibrationLevelDialog dialog) {
    this.levelText = levelText;
    this.dialog = dialog;
  }

  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Programmatic progress changes arrive with fromUser false and leave the text untouched.
    if (fromUser) {
      String format = VibrationLevels.formatLevel(dialog.requireContext(), progress);
      levelText.setText(format);
    }
  }

  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {}

  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {
    // Plays a sample vibration with the selected duration.
    long duration = seekBar.getProgress();
    // Without a device vibrator there is no sample to play, so the method returns quietly.
    Vibrator vibrator = KeyFeedback.INSTANCE.vibrator;
    if (vibrator == null) {
      return;
    }
    try {
      // Vibrator.vibrate(long) takes milliseconds, so a progress of 30 gives a 30 ms pulse; any
      // exception is logged instead of crashing the dialog.
      vibrator.vibrate(duration);
    } catch (Exception e) {
      ((ErrorLogger) AppModule.getFirebaseCrashlytics()).logException(e);
    }
  }
}
