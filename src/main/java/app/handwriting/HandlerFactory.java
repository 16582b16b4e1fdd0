/*
 * Builds a value on demand as a Kotlin Function0, with kind choosing what invoke produces. Kind 0
 * starts a new HandlerThread named after HandwritingRecognizer and returns a Handler on that
 * thread's looper, with the target recognizer as its callback. Any other kind passes
 * VoiceLanguage.ROMANIZED to the target function and returns Unit.
 */
package app.handwriting;

import android.os.Handler;
import android.os.HandlerThread;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import app.voice.VoiceLanguage;

/** Function0 whose behaviour is chosen by {@link #kind}. */
public final class HandlerFactory implements Function0 {
    public final int kind;
    public final Object target;

    public HandlerFactory(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // Handler on a dedicated thread that delivers messages to the recognizer.
                    HandwritingRecognizer recognizer = (HandwritingRecognizer) target;
                    HandlerThread thread = new HandlerThread(HandwritingRecognizer.class.getSimpleName());
                    // The thread must be started before getLooper is called, because getLooper
                    // returns null for a HandlerThread that has not started.
                    thread.start();
                    return new Handler(thread.getLooper(), recognizer);
                }
            default:
                ((Function1) target).invoke(VoiceLanguage.ROMANIZED);
                return Unit.INSTANCE;
        }
    }
}
