/*
 * Dispatches one click to one of three unrelated targets, chosen by the kind given at
 * construction. The target is stored as Object and cast only on click, so the kind and the
 * target's type must match or onClick throws ClassCastException.
 */
package clipboard.ui;

import android.view.View;

import analytics.AnalyticsLogger;
import app.eventname.AnalyticsEvent;
import com.ixtebex.clipboard.clipboardview.ClipboardView;
import com.ixtebex.stickers.types.customsticker.preview.CustomStickerAddedToastActivity;
import com.ixtebex.writingassistant.WritingAssistantController;
import keyboard.input.Analytics;
import keyboard.input.KeyboardSessionEvent;

public final class ActionClickListener2 implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public ActionClickListener2(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.kind) {
      case 0:
        ClipboardView clipboardView = (ClipboardView) this.target;
        clipboardView.hideHighlight();
        break;
      case 1:
        // Removing every pending callback and message on this handler before finishing stops
        // queued work from running after the activity closes.
        CustomStickerAddedToastActivity customStickerAddedToastActivity = (CustomStickerAddedToastActivity) this.target;
        customStickerAddedToastActivity.handler.removeCallbacksAndMessages(null);
        customStickerAddedToastActivity.finish();
        break;
      // Any kind other than 0 or 1 lands here, so it needs a WritingAssistantController target.
      default:
        WritingAssistantController writingAssistantController = (WritingAssistantController) this.target;
        AnalyticsLogger.logEvent(AnalyticsEvent.AI_PRO_CLICKED);
        Analytics.track(new KeyboardSessionEvent.UiEvent("ic_ai_pro"));
        writingAssistantController.hideSuggestions();
        writingAssistantController.callback.onAction(2, 1);
        break;
    }
  }
}
