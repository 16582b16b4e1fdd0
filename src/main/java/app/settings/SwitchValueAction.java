package app.settings;

import com.ixtebex.settings.ui.SettingsSwitchItemView;

/**
 * Applies the flag fixed at construction, not the switch state at the time it runs.
 */
public final class SwitchValueAction implements ou.a_2 {
  public final SettingsSwitchItemView settingsView;
  public final boolean enabled;

  public SwitchValueAction(SettingsSwitchItemView settingsView, boolean enabled) {
    this.settingsView = settingsView;
    this.enabled = enabled;
  }

  @Override
  public Object a() {
	  SettingsSwitchItemView view = settingsView;
	    boolean newValue = enabled;

	    view.updateSetting(newValue);
    return au.h0_2.a;
  }
}
