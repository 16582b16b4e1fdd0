/*
 * Zero-argument callback that yields the layout picker switch view's subtitle. It delegates to
 * that view's static notifySettingsName helper with the captured navigator and view, and each
 * invoke calls the helper again rather than reusing a cached value.
 */
package app.settings;

import com.ixtebex.settings.ui.LayoutPickerMenuSelectionSwitchView;

import kotlin.jvm.functions.Function0;
import navigation.SettingsNavigator;

public final class LayoutPickerSubtitleSupplier implements Function0 {

  public final SettingsNavigator supplier;
  public final LayoutPickerMenuSelectionSwitchView switchView;

  public LayoutPickerSubtitleSupplier(
      SettingsNavigator supplier, LayoutPickerMenuSelectionSwitchView switchView) {
    this.supplier = supplier;
    this.switchView = switchView;
  }

  @Override
  public final Object invoke() {
    return LayoutPickerMenuSelectionSwitchView.notifySettingsName(supplier, switchView);
  }
}
