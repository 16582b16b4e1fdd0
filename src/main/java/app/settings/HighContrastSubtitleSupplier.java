/*
 * Zero-argument callback that yields the high contrast switch view's subtitle. It delegates to
 * that view's static notifySettingsName helper with the captured navigator and view, and each
 * invoke calls the helper again rather than reusing an earlier result.
 */
package app.settings;

import com.ixtebex.settings.ui.HighContrastThemeSelectionSwitchView;

import kotlin.jvm.functions.Function0;
import navigation.SettingsNavigator;

public final class HighContrastSubtitleSupplier implements Function0 {

  public final SettingsNavigator supplier;
  public final HighContrastThemeSelectionSwitchView switchView;

  public HighContrastSubtitleSupplier(
      SettingsNavigator supplier, HighContrastThemeSelectionSwitchView switchView) {
    this.supplier = supplier;
    this.switchView = switchView;
  }

  @Override
  public final Object invoke() {
    return HighContrastThemeSelectionSwitchView.notifySettingsName(supplier, switchView);
  }
}
