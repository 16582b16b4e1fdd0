/*
 * Seek bar listener for a stepped row. It stores each progress as the setting value, shows the
 * default button only while progress differs from currentStep, and on release calls b on the
 * navigator with the row's name.
 */
package app.settings;

import android.widget.SeekBar;

import app.navigation.SettingsNavigator;

import com.ixtebex.settings.ui.SettingsItemSteppedSeekBarView;

public final class SteppedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
  public final SettingsViewModel viewModel;
  public final SettingsItemSteppedSeekBarView settingsView;
  public final SettingsNavigator settingsCallback;

  public SteppedSeekBarListener(
      SettingsViewModel viewModel,
      SettingsItemSteppedSeekBarView settingsView,
      SettingsNavigator settingsCallback) {
    this.viewModel = viewModel;
    this.settingsView = settingsView;
    this.settingsCallback = settingsCallback;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // fromUser is not checked, so changes made in code are stored as well.
    viewModel.setSetting(settingsView.getSettingsName(), progress);
    settingsView.setDefaultButtonVisible(progress != settingsView.currentStep);
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    settingsCallback.b(this.settingsView.getSettingsName());
  }

}
