package voice.recognizers.desh;

import app.network.WebSocketSession;

import au.ResultKt;
import au.Unit;

import eu.Continuation;

import fu.CoroutineSingletons;

import gu.DebugMetadata;
import gu.SuspendLambda;

import gv.CoroutineScope;

import ou.Function2;

@DebugMetadata(
    f = "DeshSpeechRecognizer.kt",
    l = {},
    m = "invokeSuspend",
    c = "com.ixtebex.voice.recognizers.desh.DeshSpeechRecognizer$stop$1",
    v = 1
)
public final class StopCoroutine extends SuspendLambda implements Function2<CoroutineScope,Continuation<? super Unit>,Object> {
    public final SocketSpeechRecognizer recognizer;

    public StopCoroutine(final SocketSpeechRecognizer socketSpeechRecognizer, final Continuation<? super StopCoroutine> continuation) {
        super(2, (Continuation)continuation);
        this.recognizer = socketSpeechRecognizer;
    }

    @Override
    public final Object invoke(final CoroutineScope scope, final Continuation<? super Unit> completion) {
        return ((StopCoroutine) this.o(completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation o(final Continuation completion, final Object value) {
        return new StopCoroutine(this.recognizer, completion);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        final WebSocketSession session = StopCoroutine.this.recognizer.session;
        if (session != null) {
            // Only the socket is closed here. Listener and scope are left as they are.
            session.webSocket.close();
        }
        return Unit.INSTANCE;
    }
}
