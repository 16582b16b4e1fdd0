/*
 * Routes a click by kind: kind 0 turns the clipboard on from its enable button, and any other kind
 * passes an input mode to a switcher row's mode action. Target and extra change roles between
 * kinds: controller and view for kind 0, view holder and mode otherwise.
 */
package clipboard.ui;

import android.view.View;

import analytics.AnalyticsLogger;
import app.callbacks.ViewInflater;
import app.clipboard.ClipboardController;
import app.eventname.AnalyticsEvent;
import app.beltezo.InputMethodSwitcherAdapter;
import app.beltezo.InputMode;
import com.ixtebex.clipboard.clipboardview.ClipboardView;
import com.ixtebex.settings.SettingsStore;

public final class ClipboardEnableClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;
  public final Object extra;

  public ClipboardEnableClickListener(Object obj, int i, Object obj2) {
    this.kind = i;
    this.target = obj;
    this.extra = obj2;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    int i = this.kind;
    Object obj = this.extra;
    Object obj2 = this.target;
    switch (i) {
      case 0:
        ClipboardController clipboardController = (ClipboardController) obj2;
        ClipboardView clipboardView = (ClipboardView) obj;
        clipboardController.getClass();
        AnalyticsLogger.logEvent(AnalyticsEvent.CLIPBOARD_ENABLE_BUTTON_CLICKED);
        // Writes true whatever the current value is, so a repeated click logs the toggled-on event
        // again; reloadClips runs only after the write.
        ViewInflater.savePreference(SettingsStore.instance.cachePrefs, "clipboard_enabled", true);
        AnalyticsLogger.logEvent(AnalyticsEvent.CLIPBOARD_TOGGLED_ON);
        clipboardView.reloadClips();
        return;
      default:
        InputMethodSwitcherAdapter.InputModeViewHolder inputModeViewHolder = (InputMethodSwitcherAdapter.InputModeViewHolder) obj2;
        InputMode inputMode = (InputMode) obj;
        inputModeViewHolder.modeSelectAction.invoke(inputMode);
        return;
    }
  }
}
