package app.settings;

import android.os.Bundle;

import com.clusterdev.hindikeyboard.R;

/** Utility class for common settings navigation patterns. */
public final class SettingsNavigationHelper {
  /**
   * Navigates with actionId only when the current destination id equals expectedDestination. A
   * null current destination also skips it.
   */
  public static final void navigateIfCurrent(
      w7.j navController, int expectedDestination, int actionId, Bundle bundle) {
    w7.f0_2 currentDestination = navController.g();
    if (currentDestination != null && currentDestination.J == expectedDestination) {
      navController.m(
          actionId,
          bundle,
          new w7.p0_2(
              false,
              false,
              -1,
              false,
              false,
              R.anim.slide_in_right,
              R.anim.slide_out_left,
              R.anim.slide_in_left,
              R.anim.slide_out_right));
    }
  }
}
