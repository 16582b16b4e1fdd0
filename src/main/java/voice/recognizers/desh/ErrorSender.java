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
    f = "DeshSpeechService.kt",
    l = {},
    m = "invokeSuspend",
    c = "com.ixtebex.voice.recognizers.desh.DeshSpeechService$sendError$2",
    v = 1
)
public final class ErrorSender extends SuspendLambda implements Function2<CoroutineScope,Continuation<? super Unit>,Object> {
    public final RecognitionCallback listener;

    public ErrorSender(final RecognitionCallback recognitionCallback, final Continuation continuation) {
        super(2, continuation);
        this.listener = recognitionCallback;
    }

    @Override
    public final Object invoke(final CoroutineScope scope, final Continuation<? super Unit> completion) {
        return ((ErrorSender) this.o(completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation o(final Continuation completion, final Object value) {
        // The copy keeps the same captured listener.
        return new ErrorSender(this.listener, completion);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        final RecognitionCallback listener = ErrorSender.this.listener;
        if (listener != null) {
            listener.onError(3);
            return Unit.INSTANCE;
        }
        return null;
    }
}
