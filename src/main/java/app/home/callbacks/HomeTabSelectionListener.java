/*
 * Receives the picked page index as an Integer and either switches the home ViewPager to it
 * without animation or, when settings is picked again while already shown, tells the settings
 * handler to leave. It always returns null.
 */
package app.home.callbacks;

import app.settings.SettingsNavigationHandler;

import com.ixtebex.home.HomeActivity;

import kotlin.jvm.functions.Function1;

public final class HomeTabSelectionListener implements Function1 {

  public final HomeActivity activity;

  public HomeTabSelectionListener(HomeActivity activity) {

    this.activity = activity;
  }

  @Override
  public final Object invoke(Object v) {

        Integer page = (Integer) v;

        HomeActivity activity = this.activity;

        final SettingsNavigationHandler settingsNavigator = activity.getSettingsNavigationHandler();
        // The settings tab was picked again while it is already shown.
        if (settingsNavigator != null
              && page.intValue() == 2
              && activity.binding.viewPager.getCurrentItem() == 2
              && activity.binding.bottomNavigation.getSelectedTab() == 2) {
                    settingsNavigator.onSettingsLeave();
        } else if (page.intValue() != activity.binding.viewPager.getCurrentItem()) {
                    // false turns off the smooth scroll animation.
                    activity.binding.viewPager.setCurrentItem(page, false);
        }
        return null;
    }
}
