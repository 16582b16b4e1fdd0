/*
 * Seek bar listener for a generic settings row. Each progress change is written to the view model
 * under the row's setting name and refreshes the labels, and releasing the thumb reports the name
 * to the navigator.
 */
package app.settings;

import android.widget.SeekBar;

import app.navigation.SettingsNavigator;

import com.ixtebex.settings.ui.SettingsItemSeekBarView;

public final class SettingsSeekBarListener implements SeekBar.OnSeekBarChangeListener {
  public final SettingsViewModel viewModel;
  public final SettingsItemSeekBarView settingsView;
  public final SettingsNavigator settingsCallback;

  public SettingsSeekBarListener(
      SettingsViewModel viewModel,
      SettingsItemSeekBarView settingsView,
      SettingsNavigator settingsCallback) {
    this.viewModel = viewModel;
    this.settingsView = settingsView;
    this.settingsCallback = settingsCallback;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // fromUser is not checked, so changes made in code are stored too.
    viewModel.setSetting(this.settingsView.getSettingsName(), Integer.valueOf(progress));
    // The default button shows only while progress differs from savedProgress. For example,
    // progress 5 against a saved 5 hides it.
    settingsView.setDefaultButtonVisible(progress != this.settingsView.savedProgress);
    this.settingsView.updateLabels(progress);
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    this.settingsCallback.onSettingClicked(this.settingsView.getSettingsName());
  }
}
