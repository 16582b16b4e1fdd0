/*
 * Runs a navigation action with slide animations, but only from the expected destination.
 */
package app.settings;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;

import com.clusterdev.hindikeyboard.R;

/** Utility class for common settings navigation patterns. */
public final class SettingsNavigationHelper {
  public static final void navigateIfCurrent(
      NavController navController, int expectedDestination, int actionId, Bundle bundle) {
    NavDestination currentDestination = navController.getCurrentDestination();
    // A repeated tap after navigation has left expectedDestination is dropped here, because
    // navigate throws for an action the current destination does not know.
    if (currentDestination != null && currentDestination.getId() == expectedDestination) {
      // Positional NavOptions: single-top, restore-state, inclusive and save-state are off, and
      // popUpTo -1 pops nothing. Forward slides in from the right; back slides in from the left.
      navController.navigate(
          actionId,
          bundle,
          new NavOptions(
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
