/*
 * Zero-argument Kotlin function that applies the boolean captured at construction to a switch row
 * through updateSetting. It returns Unit, as Function0 callers expect.
 */
package app.settings;

import com.ixtebex.settings.ui.SettingsSwitchItemView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchValueAction implements Function0 {
  public final SettingsSwitchItemView settingsView;
  public final boolean enabled;

  public SwitchValueAction(SettingsSwitchItemView settingsView, boolean enabled) {
    this.settingsView = settingsView;
    this.enabled = enabled;
  }

  @Override
  public Object invoke() {
	  SettingsSwitchItemView view = settingsView;
	    boolean newValue = enabled;

	    view.updateSetting(newValue);
    return Unit.INSTANCE;
  }
}
