/*
 * Callback that asks the home activity's settings navigation handler to open the writing
 * assistant, doing nothing when the activity has no handler.
 */
package app.home.callbacks;

import app.common2.Callback;
import app.settings.SettingsNavigationHandler;

import com.ixtebex.home.HomeActivity;

public final class WritingAssistantSettingsOpener implements Callback {

  public final HomeActivity activity;

  public WritingAssistantSettingsOpener(HomeActivity activity) {

    this.activity = activity;
  }

  @Override
  public final void run() {

        HomeActivity activity = this.activity;
        // The handler is looked up when run is called, not at construction, so a handler created
        // later is still found.
        final SettingsNavigationHandler settingsNavigator = activity.getSettingsNavigationHandler();
        if (settingsNavigator != null) {
                    settingsNavigator.openWritingAssistant();
                }
    }
}
