/*
 * One-argument callback whose body is chosen by variant. Variant 0 handles setting change events
 * by refreshing the typing screen's long-press item subtitle. Any other variant passes a Long to
 * the captured top view controller's update.
 */
package app.settings;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.settings.ui.SettingsSwitchItemView;
import com.ixtebex.settings.ui.TypingFragment;
import com.ixtebex.topview.TopViewController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LongPressTimeoutHandler implements Function1 {
  // Selects which of the two bodies below runs.
  public final int variant;
  /**
   * This is a TypingFragment for variant 0 and a TopViewController otherwise; a mismatch fails the
   * cast in invoke with a ClassCastException.
   */
  public final Object captured;

  public LongPressTimeoutHandler(int variant, Object captured) {
    this.variant = variant;
    this.captured = captured;
  }

  @Override
  public final Object invoke(Object o) {
    switch (variant) {
      case 0:
        {
          TypingFragment fragment = (TypingFragment) captured;
          SettingChangedEvent event = (SettingChangedEvent) o;
          // Events for other settings are ignored. The subtitle rereads the stored value rather
          // than using the event's newValue.
          if (Intrinsics.areEqual(event.settingName, "longpress_timeout")) {
            SettingsSwitchItemView switchItemView = fragment.binding.longPressItem;
            int value = fragment.getSettingsViewModel().getIntSetting("longpress_timeout");
            String subTitle =
                fragment.requireContext().getString(R.string.format_millisecond_value, value);
            switchItemView.setSubTitle(subTitle);
          }
          return Unit.INSTANCE;
        }
      default:
        ((TopViewController) captured).update((Long) o);
        return Unit.INSTANCE;
    }
  }
}
