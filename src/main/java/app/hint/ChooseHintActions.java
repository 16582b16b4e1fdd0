/*
 * A zero-argument callback whose action is chosen by kind. Kind 0 treats payload as a
 * ChooseHintController and runs the continue-click handling. Any other kind treats payload as a
 * one-argument function and calls it with VoiceLanguage.ENGLISH.
 */
package app.hint;

import analytics.AnalyticsLogger;

import kotlin.Unit;

import app.eventname.AnalyticsEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.voice.VoiceLanguage;

public final class ChooseHintActions implements Function0 {
    public final int kind;
    public final Object payload;

    public ChooseHintActions(int kind, Object obj) {
        this.kind = kind;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            return invoke$lambda$0((ChooseHintController) payload);
        }
        ((Function1) payload).invoke(VoiceLanguage.ENGLISH);
        return Unit.INSTANCE;
    }

    /**
     * Logs the continue click, then opens the input method chooser. When the video hint is
     * enabled, the state moves to HAS_OPENED_CHOOSER_WAITING_FOR_FOCUS_LOSS before the chooser
     * opens.
     */
    static Unit invoke$lambda$0(ChooseHintController this$0) {
        AnalyticsLogger.logEvent(AnalyticsEvent.CHOOSE_HINT_CONTINUE_CLICKED);
        if (this$0.xiaomiVideoEnabled) {
            this$0.hintState = ChooseHintController.ChooseHintState.HAS_OPENED_CHOOSER_WAITING_FOR_FOCUS_LOSS;
        }
        this$0.host.openInputMethodChooser();
        return Unit.INSTANCE;
    }
}
