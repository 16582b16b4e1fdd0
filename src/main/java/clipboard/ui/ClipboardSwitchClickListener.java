/*
 * Flips the clipboard-enabled preference on each click, logs which way it went and reloads the
 * clipboard view.
 */
package clipboard.ui;

import android.content.SharedPreferences;
import android.view.View;

import analytics.AnalyticsLogger;
import app.callbacks.ViewInflater;
import app.clipboard.ClipboardController;
import app.eventname.AnalyticsEvent;
import com.ixtebex.clipboard.clipboardview.ClipboardView;
import com.ixtebex.settings.SettingsStore;

public final class ClipboardSwitchClickListener implements View.OnClickListener {
  public final ClipboardView clipboardView;
  public final ClipboardController presenter;

  public ClipboardSwitchClickListener(ClipboardController clipboardController, ClipboardView clipboardView) {
    this.presenter = clipboardController;
    this.clipboardView = clipboardView;
  }

  @Override
  public final void onClick(View view) {
    ClipboardController clipboardController = this.presenter;
    clipboardController.getClass();
    SettingsStore settingsStore = SettingsStore.instance;
    SharedPreferences sharedPreferences = settingsStore.cachePrefs;
    // A missing key counts as enabled, so a click with no stored value writes false and logs
    // toggled off. The event is picked from the new value, which is the negation of what was read.
    boolean zBooleanValue = sharedPreferences.getBoolean("clipboard_enabled", true);
    ViewInflater.savePreference(settingsStore.cachePrefs, "clipboard_enabled", !zBooleanValue);
    AnalyticsLogger.logEvent(!zBooleanValue ? AnalyticsEvent.CLIPBOARD_TOGGLED_ON : AnalyticsEvent.CLIPBOARD_TOGGLED_OFF);
    this.clipboardView.reloadClips();
  }
}
