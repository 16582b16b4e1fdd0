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

  /** Shows or hides the row's divider; rows whose divider follows setExpanded use that. */
  default void setDividerVisible(boolean visible) {
    setExpanded(visible);
  }

  /** Text a row shows besides its title and subtitle; null for rows that have none. */
  default String getSecondaryText() {
    return null;
  }
}
