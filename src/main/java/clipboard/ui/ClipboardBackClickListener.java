/*
 * Routes a click by kind: kind 0 is the clipboard's back button, and any other kind hands an input
 * method item to a switcher row's selection callback. The constructor takes the target first and
 * the kind second.
 */
package clipboard.ui;

import android.view.View;

import analytics.AnalyticsLogger;
import app.clipboard.ClipboardController;
import app.eventname.AnalyticsEvent;
import app.beltezo.InputMethodSwitcherAdapter;
import app.beltezo.OtherInputMethodItem;
import com.ixtebex.clipboard.clipboardview.ClipboardView;
import keyboard.input.Analytics;
import keyboard.input.KeyboardSessionEvent;

public final class ClipboardBackClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;
  public final Object extra;

  public ClipboardBackClickListener(Object obj, int i, Object obj2) {
    this.kind = i;
    this.target = obj;
    this.extra = obj2;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0:
        ClipboardView clipboardView = (ClipboardView) this.target;
        ClipboardController clipboardController = (ClipboardController) this.extra;
        // Back first dismisses an open highlight. Only when no item is highlighted does it log the
        // back event and send the key code to the controller's input method, so one press never
        // does both.
        if (clipboardView.highlightedItem != null) {
          clipboardView.hideHighlight();
          return;
        } else {
          clipboardController.getClass();
          AnalyticsLogger.logEvent(AnalyticsEvent.CLIPBOARD_BACK);
          Analytics.track(new KeyboardSessionEvent.UiEvent("clipboard_back"));
          clipboardController.ime.onCodeInput(-25, -1, -1, 0);
          return;
        }
      default:
        InputMethodSwitcherAdapter.InputModeViewHolder inputModeViewHolder = (InputMethodSwitcherAdapter.InputModeViewHolder) this.target;
        OtherInputMethodItem otherInputMethodItem = (OtherInputMethodItem) this.extra;
        inputModeViewHolder.onItemSelected.invoke(otherInputMethodItem);
        return;
    }
  }
}
