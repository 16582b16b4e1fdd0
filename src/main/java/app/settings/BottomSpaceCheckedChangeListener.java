/*
 * Handles the bottom-space toggle. It writes keyboard_bottom_padding as 1 when on and 0 when off,
 * resets the slider to progress 0, shows the slider only while on, and reports the row's name to
 * the navigator.
 */
package app.settings;

import android.view.View;
import android.widget.CompoundButton;

import app.navigation.SettingsNavigator;

import com.ixtebex.settings.ui.BottomSpaceBaseSettingsItemView;

public final class BottomSpaceCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  public final SettingsViewModel viewModel;
  public final BottomSpaceBaseSettingsItemView settingsView;
  public final SettingsNavigator navigator;

  public BottomSpaceCheckedChangeListener(
      BottomSpaceBaseSettingsItemView settingsView,
      SettingsNavigator navigator,
      SettingsViewModel viewModel) {
    this.viewModel = viewModel;
    this.settingsView = settingsView;
    this.navigator = navigator;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // 1 equals what BottomSpaceSeekBarListener stores for progress 0 (0 + 1), so the stored value
    // and the reset slider agree.
    viewModel.setSetting(BaseSettingsFragment.SETTINGS_KEYS.get(2), isChecked ? 1 : 0);
    settingsView.setProgress(0);
    settingsView.binding.sliderContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    navigator.onSettingClicked(this.settingsView.getSettingsName());
  }
}
