/*
 * Premium entry on settings home. Each click logs one of two analytics events, then navigates from
 * settings home to either the subscription screen or the premium screen.
 */
package app.settings;

import android.view.View;

import analytics.AnalyticsLogger;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.settings.ui.SettingsHomeFragment;

import app.eventname.AnalyticsEvent;

public final class SettingsHomeClickListener implements View.OnClickListener {

    public final boolean openSubscription;
    public final SettingsHomeFragment fragment;

    public SettingsHomeClickListener(boolean openSubscription, SettingsHomeFragment fragment) {
      this.openSubscription = openSubscription;
      this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Logged on every click, before navigating and whatever the navigation does; true logs
        // subscription-clicked and false logs remove-ads-clicked.
        AnalyticsLogger.logEvent(
                this.openSubscription
                        ? AnalyticsEvent.PREMIUM_SUBSCRIPTION_CLICKED
                        : AnalyticsEvent.PREMIUM_REMOVE_ADS_CLICKED);
      // True leads to the subscription screen, false to the premium screen.
      if (openSubscription) {
          SettingsNavigationHelper.navigateIfCurrent(
                  androidx.navigation.fragment.NavHostFragment.findNavController(fragment),
                  R.id.settingsFragment,
                  R.id.action_settingsFragment_to_subscriptionFragment,
                  null);
      } else {
          SettingsNavigationHelper.navigateIfCurrent(
                  androidx.navigation.fragment.NavHostFragment.findNavController(fragment),
                  R.id.settingsFragment,
                  R.id.action_settingsFragment_to_premiumFragment, null);
      }
    }
  }
