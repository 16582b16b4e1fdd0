package app.settings;

import android.view.View;

import app.navigation.SettingsNavigator;

public interface SettingsItemView {
  View getView();

  String getSettingsName2();

  boolean isHighlighted();

  /**
   * Returning true marks an item that BaseSettingsFragment collapses if it is the last such child.
   */
  boolean bindSettings(
          x4.w_2 activity,
          SettingsViewModel viewModel,
          x4.x0_2 lifecycleOwner,
          SettingsNavigator settingsNavigator
  );

  void setExpanded(boolean expanded);

  void blink();

  View getHighlightView();
}
