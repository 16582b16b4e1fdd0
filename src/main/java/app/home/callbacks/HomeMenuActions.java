/*
 * Function1 callback with two behaviours chosen by variant. Variant 0 handles a menu item on a
 * HomeActivity: it matches the item id against a fixed set of menu ids and starts the matching
 * screen, logs analytics for about-us and remove-ads, and uses a slide transition for those two.
 * Any other variant treats the target as a GesturesFragment, asks the settings helper to navigate
 * to the handwriting speed dialog and logs that click.
 */
package app.home.callbacks;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import analytics.AnalyticsLogger;

import app.eventname.AnalyticsEvent;
import app.settings.SettingsNavigationHelper;

import kotlin.Unit;

import com.ixtebex.about.AboutUs;
import com.ixtebex.appconfig.AppConfigActivity;
import com.ixtebex.home.HomeActivity;
import com.ixtebex.premium.PremiumfeaturesActivity;
import com.ixtebex.promotedtiles.testing.TilesTestingActivity;
import com.ixtebex.promotedtiles.testing.UserDictViewerActivity;
import com.ixtebex.settings.ui.GesturesFragment;

import kotlin.jvm.functions.Function1;

public final class HomeMenuActions implements Function1 {

  public final int variant;
  public final Object target;

  public HomeMenuActions(int variant, Object target) {

    this.variant = variant;
    this.target = target;
  }

  @Override
  public final Object invoke(Object v) {

        switch (variant) {
            case 0:
                {
        HomeActivity activity = (HomeActivity) this.target;
        MenuItem item = (MenuItem) v;
        int id = item.getItemId();
        // The ids are tested in order and at most one branch runs; an id that matches none starts
        // nothing.
        if (id == com.clusterdev.hindikeyboard.R.id.about_us) {
                    AnalyticsLogger.logEvent(AnalyticsEvent.ABOUT_US_OPENED);
                    activity.startActivity(new Intent(activity, AboutUs.class));
                    // The transition is overridden right after startActivity so it applies to the
                    // activity just launched.
                    activity.overridePendingTransition(
                            com.clusterdev.hindikeyboard.R.anim.slide_in_right, com.clusterdev.hindikeyboard.R.anim.slide_out_left);
                } else if (id == com.clusterdev.hindikeyboard.R.id.app_config) {
                    activity.startActivity(new Intent(activity, AppConfigActivity.class));
                } else if (id == com.clusterdev.hindikeyboard.R.id.tiles_tester) {
                    activity.startActivity(new Intent(activity, TilesTestingActivity.class));
                } else if (id == com.clusterdev.hindikeyboard.R.id.user_dict_viewer) {
                    activity.startActivity(new Intent(activity, UserDictViewerActivity.class));
                } else if (id != com.clusterdev.hindikeyboard.R.id.network_inspector
                        && id == com.clusterdev.hindikeyboard.R.id.remove_ads) {
                    AnalyticsLogger.logEvent(AnalyticsEvent.PREMIUM_REMOVE_ADS_CLICKED);
                    activity.startActivity(new Intent(activity, PremiumfeaturesActivity.class));
                    activity.overridePendingTransition(
                            com.clusterdev.hindikeyboard.R.anim.slide_in_right, com.clusterdev.hindikeyboard.R.anim.slide_out_left);
                }
        // TRUE is returned for every item, matched or not.
        return Boolean.TRUE;
                }
            default:
                {
                    GesturesFragment fragment = (GesturesFragment) this.target;
                    View view = (View) v;
                    // The gestures destination id is passed to navigateIfCurrent along with the
                    // action id to the handwriting speed dialog.
                    SettingsNavigationHelper.navigateIfCurrent(androidx.navigation.fragment.NavHostFragment.findNavController(fragment),
                            com.clusterdev.hindikeyboard.R.id.gesturesFragment,
                            com.clusterdev.hindikeyboard.R.id.action_gesturesFragment_to_handwritingSpeedDialog, null);
                    AnalyticsLogger.logEvent(AnalyticsEvent.HANDWRITING_SPEED_CLICKED);
                    // This variant yields Unit.INSTANCE, unlike the Boolean of variant 0.
                    return Unit.INSTANCE;
                }
        }
    }
}
