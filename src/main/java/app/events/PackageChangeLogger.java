package app.events;

import android.content.Intent;

import app.eventname.AnalyticsEvent;

import keyboard.input.Analytics;

public final class PackageChangeLogger implements app.packages.PackageChangeListener {

  /**
   * Triggered when another application was installed/updated/removed
   *
   * @param action The action that happened (added/replaced/removed)
   * @param packageName The package name where the event occurred
   */
  @Override
  public final void onPackageChanged(String action, String packageName) {
    // Any other action leaves event null, so nothing is logged; equals is called on the constant,
    // so a null action cannot throw.
    AnalyticsEvent event = null;
    if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
      event = AnalyticsEvent.APP_INSTALLED;
    } else if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
      event = AnalyticsEvent.APP_UPDATED;
    } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
      event = AnalyticsEvent.APP_UNINSTALLED;
    }

    if (event != null) {
      Analytics.track(event, "app", packageName);
    }
  }
}
