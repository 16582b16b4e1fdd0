/*
 * Coroutine body that closes the recognizer's web socket with status 1000 and no reason text when
 * a session exists, then completes with Unit either way. invoke makes a fresh copy through create
 * for the given completion and runs it at once without suspending.
 */
package voice.recognizers.desh;

import app.network.WebSocketSession;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

@DebugMetadata(
    f = "DeshSpeechRecognizer.kt",
    l = {},
    m = "invokeSuspend",
    c = "com.ixtebex.voice.recognizers.desh.DeshSpeechRecognizer$stop$1",
    v = 1
)
public final class StopCoroutine extends SuspendLambda implements Function2<CoroutineScope,Continuation<? super Unit>,Object> {
    public final DeshSpeechRecognizer recognizer;

    public StopCoroutine(final DeshSpeechRecognizer socketSpeechRecognizer, final Continuation<? super StopCoroutine> continuation) {
        super(2, (Continuation)continuation);
        this.recognizer = socketSpeechRecognizer;
    }

    @Override
    public final Object invoke(final CoroutineScope scope, final Continuation<? super Unit> completion) {
        return ((StopCoroutine) this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        return new StopCoroutine(this.recognizer, completion);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The session is read when the body runs, so whatever the recognizer holds at that moment
        // decides whether anything is closed.
        final WebSocketSession session = StopCoroutine.this.recognizer.session;
        if (session != null) {
            // 1000 is the WebSocket protocol's normal closure code; null sends no reason phrase.
            session.webSocket.close(1000, null);
        }
        return Unit.INSTANCE;
    }
}
