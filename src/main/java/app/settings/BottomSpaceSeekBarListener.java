/*
 * Slider listener for the bottom-space row. It stores the padding only while the toggle is on,
 * updates the shown value on every change, and reports to the navigator once a drag ends.
 */
package app.settings;

import android.widget.SeekBar;

import app.navigation.SettingsNavigator;
import app.ui.binding.BottomSpaceSettingsItemBinding;

import com.ixtebex.settings.ui.BottomSpaceBaseSettingsItemView;

public final class BottomSpaceSeekBarListener implements SeekBar.OnSeekBarChangeListener {
  public final BottomSpaceBaseSettingsItemView settingsView;
  public final SettingsViewModel viewModel;
  public final SettingsNavigator navigator;

  public BottomSpaceSeekBarListener(
      BottomSpaceBaseSettingsItemView settingsView,
      SettingsNavigator navigator,
      SettingsViewModel viewModel) {
    this.settingsView = settingsView;
    this.viewModel = viewModel;
    this.navigator = navigator;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    BottomSpaceSettingsItemBinding binding = this.settingsView.binding;
    if (binding.enableToggle.isChecked()) {
      // Stores progress + 1, so progress 0 gives 1 and the value 0 is left for the toggle's off
      // state.
      viewModel.setSetting(
          BaseSettingsFragment.SETTINGS_KEYS.get(2),
          Integer.valueOf(progress + 1));
    }
    // The label updates even when the toggle is off and nothing is stored.
    this.settingsView.showProgress(binding.seekBar.getProgress());
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    this.navigator.onSettingClicked(this.settingsView.getSettingsName());
  }
}
