/*
 * Dialog fragment that lets the user choose a vibration level with a seek bar, showing the
 * formatted level beside it. The seek bar starts at the view model's "vibrate_level" value.
 * Separate listener objects handle dragging, saving, cancelling and resetting to the default, and
 * they share the seek bar, the level text and this dialog.
 */
package com.ixtebex.settings.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.clusterdev.hindikeyboard.R;

import com.ixtebex.settings.VibrationLevels;

import app.beltezo.SwitcherClickListener;

import app.settings.BaseSettingsDialogFragment;
import app.settings.VibrationLevelResetListener;
import app.settings.VibrationLevelSaveListener;

public final class VibrationLevelDialog extends BaseSettingsDialogFragment {

  public VibrationLevelDialog() {
    super(R.layout.dialog_vibration_level);
  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);

    final Window window = dialog.getWindow();
    if (window != null) {
      // Replaces the window's default background with a transparent one, so only what the layout
      // draws is visible.
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    return dialog;
  }

  @Override
  public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    SeekBar seekBar = view.findViewById(R.id.sbVibrateLevel);
    TextView levelText = view.findViewById(R.id.tvVibrateLevel);
    View saveButton = view.findViewById(R.id.btnSave);
    View cancelButton = view.findViewById(R.id.btnCancel);
    View deftButton = view.findViewById(R.id.tvDefault);

    // The initial progress and text are set before any listener is attached, so the text is filled
    // here rather than by the seek listener.
    int currentLevel = getViewModel().getIntSetting("vibrate_level");
    seekBar.setProgress(currentLevel);
    String value = VibrationLevels.formatLevel(requireContext(), currentLevel);
    levelText.setText(value);

    // Keeps the level text in step while the user drags.
    seekBar.setOnSeekBarChangeListener(new VibrationLevelSeekListener(levelText, this));

    // Saving reads the final progress from the seek bar it is given.
    saveButton.setOnClickListener(new VibrationLevelSaveListener(levelText, this, seekBar));

    cancelButton.setOnClickListener(new SwitcherClickListener(2, this));

    // Reset receives the seek bar and the text so it can update both; programmatic progress
    // changes do not update the text through the seek listener.
    deftButton.setOnClickListener(
        new VibrationLevelResetListener(seekBar, levelText, this, deftButton));
  }
}
