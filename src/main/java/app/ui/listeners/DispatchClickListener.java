/*
 * Handles clicks for three screens, chosen by kind, with target cast to the type its branch needs.
 * Kind 0 runs the dismiss action of a PromotedTileHolder; kind 1 logs the too-short dismiss click
 * to both analytics sinks and dismisses the writing assistant through its controller; any other
 * kind closes the stickers screen's media page listener.
 */
package app.ui.listeners;

import android.view.View;

import com.ixtebex.stickers.common.StickersScreen;
import com.ixtebex.writingassistant.WritingAssistantScreen;
import com.ixtebex.writingassistant.WritingAssistantController;

import analytics.AnalyticsLogger;
import app.eventname.AnalyticsEvent;
import keyboard.input.Analytics;
import keyboard.input.KeyboardSessionEvent;
import app.mediasearch.MediaPageListener;
import keyboard.ui.MediaSearchController;

/** Click listener shared by several screens; {@code kind} selects the action and the type of {@code target}. */
public final class DispatchClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public DispatchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ((PromotedTileHolder) target).onDismiss.invoke();
                return;
            case 1:
                WritingAssistantScreen screen = (WritingAssistantScreen) target;
                AnalyticsLogger.logEvent(AnalyticsEvent.AI_TOO_SHORT_DISMISS_CLICKED);
                // Both events are recorded before the controller dismisses, so the click is logged
                // even if dismissing throws.
                Analytics.track(new KeyboardSessionEvent.IconClicked("ic_ai_too_short_dismiss"));
                WritingAssistantController controller = screen.controller;
                controller.dismiss();
                return;
            default:
                // The listener must be a MediaSearchController; any other MediaPageListener makes
                // the cast throw ClassCastException.
                MediaPageListener mediaPageListener = ((StickersScreen) target).mMediaPageListener;
                ((MediaSearchController) mediaPageListener).close();
                return;
        }
    }
}
