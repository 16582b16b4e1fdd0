/*
 * Click handler that forwards each click to the captured one-argument action. It passes the
 * captured layout picker switch view rather than the clicked view, so the action always receives
 * that switch.
 */
package app.settings;

import android.view.View;

import com.ixtebex.settings.ui.LayoutPickerMenuSelectionSwitchView;

import kotlin.jvm.functions.Function1;

public final class LayoutPickerClickListener implements View.OnClickListener {

  public final Function1 action;
  public final LayoutPickerMenuSelectionSwitchView switchView;

  public LayoutPickerClickListener(
      Function1 action, LayoutPickerMenuSelectionSwitchView switchView) {
    this.action = action;
    this.switchView = switchView;
  }

  @Override
  public final void onClick(View view) {
    action.invoke(switchView);
  }
}
