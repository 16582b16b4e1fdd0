/*
 * One View.OnClickListener class serves three screens. The int kind picks the behaviour and target
 * is cast to the type that branch expects, so a mismatched pair throws ClassCastException on
 * click.
 */
package app.ui.handlers;

import android.view.View;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.premium.PremiumfeaturesActivity;
import com.ixtebex.settings.ui.SettingsHomeFragment;
import com.ixtebex.writingassistant.WritingAssistantController;

import app.eventname.AnalyticsEvent;

import analytics.AnalyticsLogger;

import keyboard.input.Analytics;
import keyboard.input.KeyboardSessionEvent;

import app.settings.SettingsNavigationHelper;

public final class ActionClickListener implements View.OnClickListener {

  public ActionClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

    @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.kind) {
        case 0:
      ((PremiumfeaturesActivity) this.target).share(view);
      return;
        case 1:
      WritingAssistantController writingAssistantController = (WritingAssistantController) this.target;
      // Logs the back tap to both analytics sinks before closing the writing assistant.
      AnalyticsLogger.logEvent(AnalyticsEvent.AI_BACK_CLICKED);
      Analytics.track(new KeyboardSessionEvent.UiEvent("ic_ai_back"));
      writingAssistantController.close();
      return;
        default:

      // Any kind other than 0 or 1 lands here, so target must be a SettingsHomeFragment.
      SettingsHomeFragment settingsHomeFragment = (SettingsHomeFragment) this.target;


      // Asks for navigation from the settings destination to the vibration and sound screen,
      // passing no arguments.
      SettingsNavigationHelper.navigateIfCurrent(androidx.navigation.fragment.NavHostFragment.findNavController(settingsHomeFragment), R.id.settingsFragment, R.id.action_settingsFragment_to_vibrationSoundFragment, null);

    }
  }
    public final Object target;

    public final int kind;
}
