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
          androidx.fragment.app.FragmentActivity activity,
          SettingsViewModel viewModel,
          androidx.lifecycle.LifecycleOwner lifecycleOwner,
          SettingsNavigator settingsNavigator
  );

  void setExpanded(boolean expanded);

  void blink();

  View getHighlightView();
}
