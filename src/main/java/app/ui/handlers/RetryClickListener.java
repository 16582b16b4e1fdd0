/*
 * Routes clicks for five screens through one View.OnClickListener. kind selects the action and
 * target is cast to the matching type; the actions are rating from the premium screen, opening
 * writing-assistant attempts, leaving media search, opening keyboard height settings and reloading
 * stickers.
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

import keyboard.ui.MediaSearchController;

import stickers.ui.StickerGridView;

import app.settings.SettingsNavigationHelper;

public final class RetryClickListener implements View.OnClickListener {

  public RetryClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

    @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0:
        ((PremiumfeaturesActivity) this.target).rate(view);
        break;
      case 1:
        WritingAssistantController writingAssistantController = (WritingAssistantController) this.target;
        // Logs the tap to both analytics sinks, opens the attempts view, then asks the navigator
        // to move, passing 2 and 1 to navigate2 unchanged.
        AnalyticsLogger.logEvent(AnalyticsEvent.AI_ATTEMPTS_CLICKED);
        Analytics.track(new KeyboardSessionEvent.UiEvent("ic_ai_attempts"));
        writingAssistantController.openAttempts();
        writingAssistantController.navigator.navigate2(2, 1);
        break;
      case 2:
        ((MediaSearchController) this.target).onMediaBack();
        break;
      case 3:
        SettingsHomeFragment settingsHomeFragment = (SettingsHomeFragment) this.target;
        SettingsNavigationHelper.navigateIfCurrent(androidx.navigation.fragment.NavHostFragment.findNavController(settingsHomeFragment), R.id.settingsFragment, R.id.action_settingsFragment_to_keyboardHeightFragment, null);
        break;
      // Any kind outside 0 to 3 reloads the sticker grid, so target must then be a
      // StickerGridView.
      default:
        ((StickerGridView) this.target).presenter.reload();
        break;
    }
  }
    public final int kind;

    public final Object target;
}
