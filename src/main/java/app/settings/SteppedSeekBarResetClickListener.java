/*
 * Reset button for a stepped row: moves the row back to currentStep and calls b on the navigator
 * with the row's name.
 */
package app.settings;

import android.view.View;

import app.navigation.SettingsNavigator;

import com.ixtebex.settings.ui.SettingsItemSteppedSeekBarView;

public final class SteppedSeekBarResetClickListener implements View.OnClickListener {
  public final SettingsItemSteppedSeekBarView settingsView;
  public final SettingsNavigator navigator;

  public SteppedSeekBarResetClickListener(
      SettingsItemSteppedSeekBarView settingsView, SettingsNavigator navigator) {
    this.settingsView = settingsView;
    this.navigator = navigator;
  }

  @Override
  public void onClick(View v) {
    // currentStep is also the value SteppedSeekBarListener compares against when it decides
    // whether to show this button.
    settingsView.setProgress(settingsView.currentStep);
    navigator.b(settingsView.getSettingsName());
  }
}
