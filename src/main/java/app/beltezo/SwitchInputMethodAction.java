/*
 * Runs one of two callbacks, chosen by kind, on the object in field0. Kind 0 logs the
 * other-keyboard pick to both trackers, marks the switch for the bug detector, then asks the
 * service to switch to the item's input method id and hide this keyboard. Any other kind forwards
 * the received JSONObject unchanged to the Function1 in field0.
 */
package app.beltezo;

import analytics.AnalyticsLogger;

import app.eventname.AnalyticsEvent;
import app.events.KeyboardService;

import kotlin.Unit;

import keyboard.input.Analytics;
import keyboard.input.KeyboardSessionEvent;

import keyboard.listeners.KeyboardSwitchBugDetector;

import org.json.JSONObject;

import kotlin.jvm.functions.Function1;

// Kind 0: switches to the OtherInputMethodItem passed in; field0 is the KeyboardService.
// Other kinds: hands the JSONObject passed in to the Function1 in field0.
public final class SwitchInputMethodAction implements Function1 {
    public final int kind;
    public final Object field0;

    public SwitchInputMethodAction(int kind, Object field0) {
        this.kind = kind;
        this.field0 = field0;
    }

    @Override
    public final Object invoke(Object invokeObject0) {
        switch (this.kind) {
            case 0: {
                KeyboardService service = (KeyboardService) this.field0;
                OtherInputMethodItem item = (OtherInputMethodItem) invokeObject0;
                // Null check on the picked keyboard.
                item.getClass();
                AnalyticsEvent event = AnalyticsEvent.CUSTOM_INPUT_PICKER_OTHER_KEYBOARD;
                AnalyticsLogger.logEvent(event);
                Analytics.track(new KeyboardSessionEvent.UiEvent(event));
                // Set right before switching to another input method
                KeyboardSwitchBugDetector.markSwitchedAway();
                service.switchInputMethod(item.inputMethodId);
                // This keyboard is hidden only after the switch request has been made.
                service.hideKeyboard();
                return Unit.INSTANCE;
            }
            default: {
                JSONObject jSONObject = (JSONObject) invokeObject0;
                Function1 responseSink = (Function1) this.field0;
                // Forwarded as is. The result of the inner function is ignored and Unit is
                // returned.
                responseSink.invoke(jSONObject);
                return Unit.INSTANCE;
            }
        }
    }
}
