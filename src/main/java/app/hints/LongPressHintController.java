/*
 * Counts consecutive presses of key code -16 and, on the third in a row while no registered hint
 * reports itself shown, logs an analytics event, shows a guide hint on the main keyboard view and
 * hides overlays. A press of any other key, or a press while some hint is shown, resets the count.
 * If touch exploration is active or any setting check fails, the method returns without touching
 * the count. The tracker uses isHintShown, clearHintShown and reset to read and clear the flag and
 * the counter.
 */
package app.hints;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;
import com.ixtebex.settings.SettingsStore;

import app.events.KeyboardService;

import java.util.HashMap;
import java.util.Map;

import app.accessibility.AccessibilityState;

import tracking.ScreenTracker;

import keyboard.input.Analytics;
import keyboard.input.KeyboardSessionEvent;

import app.eventname.AnalyticsEvent;

import analytics.AnalyticsLogger;

import app.language2.KeyboardLayout;
import app.language2.LanguageState;

/**
 * Shows a hint tooltip on the language key after it is pressed three times in a row while no
 * other hint is shown. Driven by {@link ScreenTracker} like the other hints.
 */
public final class LongPressHintController implements ScreenTracker.Listener {

  public final KeyboardService keyboardActivity;
  /**
   * Length of the current run of -16 presses, from 0 up to 3; it returns to 0 when the hint shows.
   */
  public int hintCount;
  /**
   * Set by onKey through the registry entry for INPUT_LAYOUT_SELECTOR, and cleared only by
   * clearHintShown.
   */
  public boolean hintShown;

  public LongPressHintController(KeyboardService keyboardActivity) {
    this.keyboardActivity = keyboardActivity;
  }

  @Override
  public void onKey(int keyCode) {
    // Returns before the count is touched, so presses made during touch exploration neither
    // advance nor break the streak.
    if (AccessibilityState.instance.isTouchExplorationActive()) {
      return;
    }
    SettingsStore store = SettingsStore.instance;
    // All four checks must pass; if any fails the method returns and the count keeps its value.
    boolean shouldShowHint =
        store.getDefaultInputLayout() == KeyboardLayout.LATIN
            && !LanguageState.defaultVariant.isChooserMenuVariant()
            && store.prefs.getBoolean("show_long_press_for_input_layout_selector", true)
            && !store.values.inputAttributes.hintsSuppressed;
    if (!shouldShowHint) {
      return;
    }

    // -16 is the language key
    if (keyCode != -16) {
      // Any other key breaks the streak: -16, -16, a letter, -16 leaves the count at 1.
      hintCount = 0;
      return;
    }
    KeyboardService keyboardService = keyboardActivity;
    HashMap<ScreenTracker.Key, ScreenTracker.Listener> hints = keyboardService.hintRegistry.hints;
    // Counts every registered listener, this one included, so while this hint's own flag is set,
    // further presses keep resetting the count.
    int shownHints = 0;
    for (Map.Entry<ScreenTracker.Key, ScreenTracker.Listener> entry : hints.entrySet()) {
      if (entry.getValue().isHintShown()) {
        shownHints++;
      }
    }
    if (shownHints > 0) {
      hintCount = 0;
      return;
    }
    hintCount++;
    // Presses raise the count 1, 2, 3, and the hint fires on the third.
    if (hintCount >= 3) {
      AnalyticsEvent event = AnalyticsEvent.LANGUAGE_KEY_LONG_PRESS_HINT_SHOWN;
      AnalyticsLogger.logEvent(event);
      Analytics.track(new KeyboardSessionEvent.UiEvent(event));
      String nativeLang = keyboardService.getString(R.string.language_name_native);
      String instruction =
          keyboardService.getString(R.string.language_button_guide_description, nativeLang);
      MainKeyboardView keyboardView = keyboardService.mKeyboardSwitcher.getMainKeyboardView();
      // With no keyboard view, no hint is shown and no flag is set, but the event is still logged,
      // overlays hidden and the count reset.
      if (keyboardView != null) {
        // The registry entry under this key is cast to LongPressHintController, so it must be one.
        ScreenTracker.Key hintKey = ScreenTracker.Key.INPUT_LAYOUT_SELECTOR;
        keyboardView.showHint(instruction, hintKey);
        ((LongPressHintController) keyboardService.hintRegistry.hints.get(hintKey)).hintShown = true;
      }
      keyboardService.overlay.hideAll();
      // Starts a fresh run, so three more presses are needed before the next attempt.
      hintCount = 0;
    }
  }

  @Override
  public boolean isHintShown() {
    return hintShown;
  }

  @Override
  public void clearHintShown() {
    hintShown = false;
  }

  @Override
  public void reset() {
    hintCount = 0;
  }
}
