package app.handwriting;

import android.os.Handler;
import android.os.HandlerThread;

import functions.Continuation;
import functions.Supplier;

import runtime.UnitResult;

import app.voice.VoiceLanguage;

/** Supplier whose behaviour is chosen by {@link #kind}. */
public final class HandlerFactory implements Supplier {
    /**
     * kind 0 builds the Handler for a HandwritingRecognizer target; any other kind invokes the
     * target Continuation with ROMANIZED.
     */
    public final int kind;
    public final Object target;

    public HandlerFactory(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                {
                    // Handler on a dedicated thread that delivers messages to the recognizer.
                    HandwritingRecognizer recognizer = (HandwritingRecognizer) target;
                    // The thread must be started before getLooper, which returns null for a thread
                    // that has not started.
                    HandlerThread thread = new HandlerThread(HandwritingRecognizer.class.getSimpleName());
                    thread.start();
                    return new Handler(thread.getLooper(), recognizer);
                }
            default:
                ((Continuation) target).invoke(VoiceLanguage.ROMANIZED);
                return UnitResult.INSTANCE;
        }
    }
}
