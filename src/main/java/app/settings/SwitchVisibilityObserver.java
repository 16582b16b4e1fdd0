package app.settings;

import com.ixtebex.settings.ui.SettingsSwitchItemView;

public final class SwitchVisibilityObserver implements ou.l_2 {
  public final SettingsSwitchItemView settingsView;

  public SwitchVisibilityObserver(SettingsSwitchItemView settingsView) {
    this.settingsView = settingsView;
  }

  @Override
  public Object b(Object o) {
    SettingChangedEvent event = (SettingChangedEvent) o;
    // Other keys are ignored. On a match, newValue must be a Boolean: true gives VISIBLE and false
    // gives GONE.
    if (pu.k_2.a(event.key, settingsView.visibilityKey)) {
      settingsView.binding.dependentView.setVisibility(
              ((Boolean) event.newValue).booleanValue() ? 0 : 8);
    }
    return au.h0_2.a;
  }
}
