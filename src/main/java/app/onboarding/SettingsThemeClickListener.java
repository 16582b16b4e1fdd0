/*
 * Handles two click actions, chosen by type. Type 0 rejects consent on a PrivacyDialogActivity.
 * Any other type logs the settings-theme event and switches the home screen's bottom navigation to
 * tab 1.
 */
package app.onboarding;

import android.view.View;

import com.ixtebex.evnefen.privacy.PrivacyDialogActivity;
import com.ixtebex.home.HomeActivity;
import com.ixtebex.settings.ui.SettingsHomeFragment;

import analytics.AnalyticsLogger;

import app.eventname.AnalyticsEvent;

import androidx.fragment.app.Fragment;

public final class SettingsThemeClickListener implements View.OnClickListener {
  public final int type;
  public final Object target;

  @Override
  public final void onClick(View view) {
    switch (type) {
      case 0:
        PrivacyDialogActivity.rejectConsent((PrivacyDialogActivity) target);
        return;
      default:
        {
          // The fragment's activity must be a HomeActivity, or the cast below throws.
          Fragment fragment = (SettingsHomeFragment) target;
          AnalyticsLogger.logEvent(AnalyticsEvent.SETTINGS_THEME_CLICKED);
          ((HomeActivity) fragment.requireActivity()).binding.bottomNavigation.setSelectedTab(1);
          return;
        }
    }
  }

  public SettingsThemeClickListener(int i, Object obj) {
    this.type = i;
    this.target = obj;
  }
}
