/*
 * Observer function for setting change events. It shows a switch row's dependent view when the
 * setting named by visibilityKey becomes true, and hides it when false.
 */
package app.settings;

import android.view.View;
import com.ixtebex.settings.ui.SettingsSwitchItemView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchVisibilityObserver implements Function1 {
  public final SettingsSwitchItemView settingsView;

  public SwitchVisibilityObserver(SettingsSwitchItemView settingsView) {
    this.settingsView = settingsView;
  }

  @Override
  public Object invoke(Object o) {
    SettingChangedEvent event = (SettingChangedEvent) o;
    if (Intrinsics.areEqual(event.settingName, settingsView.visibilityKey)) {
      // newValue must be a Boolean for that key. Another type throws ClassCastException, and null
      // fails on unboxing.
      settingsView.binding.dependentView.setVisibility(
              ((Boolean) event.newValue).booleanValue() ? View.VISIBLE : View.GONE);
    }
    return Unit.INSTANCE;
  }
}
