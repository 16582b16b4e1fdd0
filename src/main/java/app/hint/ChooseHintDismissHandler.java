/*
 * A two-argument callback run when the choose-hint sheet is dismissed. The first Boolean chooses
 * between the completed and playing analytics events, and the second marks a manual dismissal.
 */
package app.hint;

import analytics.AnalyticsLogger;

import kotlin.Unit;

import app.eventname.AnalyticsEvent;

import kotlin.jvm.functions.Function2;

public final class ChooseHintDismissHandler implements Function2 {
    public final ChooseHintController controller;

    public ChooseHintDismissHandler(ChooseHintController chooseHintController) {
        this.controller = chooseHintController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ChooseHintController this$0 = this.controller;
        boolean completedComponent1 = ((Boolean) obj).booleanValue();
        boolean manualDismiss = ((Boolean) obj2).booleanValue();
        // Manual dismissals log nothing here. Other dismissals log COMPLETED when the first flag
        // is true and PLAYING when it is false.
        if (!manualDismiss) {
            if (completedComponent1) {
                AnalyticsLogger.logEvent(AnalyticsEvent.CHOOSE_HINT_DISMISSED_COMPLETED);
            } else {
                AnalyticsLogger.logEvent(AnalyticsEvent.CHOOSE_HINT_DISMISSED_PLAYING);
            }
        }
        // The host callback runs on every dismissal, whether or not an event was logged.
        this$0.hintCallbacks.onHintDismissed();
        return Unit.INSTANCE;
    }
}
