/*
 * Coroutine body that tells the recognizer's listener that speech has ended by calling
 * onEndOfSpeech, with no suspension points. invoke creates a fresh instance through o for the
 * given completion and runs it immediately.
 */
package voice.recognizers.desh;

import au.ResultKt;
import au.Unit;

import eu.Continuation;

import fu.CoroutineSingletons;

import gu.DebugMetadata;
import gu.SuspendLambda;

import gv.CoroutineScope;

import ou.Function2;

import voice.recognizers.RecognitionCallback;

@DebugMetadata(
    f = "DeshSpeechRecognizer.kt",
    l = {},
    m = "invokeSuspend",
    c = "com.ixtebex.voice.recognizers.desh.DeshSpeechRecognizer$onResponse$2",
    v = 1
)
public final class ResponseEndNotifier extends SuspendLambda implements Function2<CoroutineScope,Continuation<? super Unit>,Object> {
    public final SocketSpeechRecognizer recognizer;

    public ResponseEndNotifier(final SocketSpeechRecognizer socketSpeechRecognizer, final Continuation<? super ResponseEndNotifier> continuation) {
        super(2, (Continuation)continuation);
        this.recognizer = socketSpeechRecognizer;
    }

    @Override
    public final Object invoke(final CoroutineScope scope, final Continuation<? super Unit> completion) {
        return ((ResponseEndNotifier) this.o(completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation o(final Continuation completion, final Object value) {
        // Only the recognizer is copied; the scope value is ignored.
        return new ResponseEndNotifier(this.recognizer, completion);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, so the listener is never called for a failed
        // resumption.
        ResultKt.throwOnFailure(result);
        // The listener is looked up when the body runs; if it is null by then, the body returns
        // null and nothing is called.
        final RecognitionCallback listener = ResponseEndNotifier.this.recognizer.listener;
        if (listener != null) {
            listener.onEndOfSpeech();
            return Unit.INSTANCE;
        }
        return null;
    }
}
