/*
 * Coroutine body that reports error code 3 to a callback captured at construction and finishes in
 * one pass with no suspension. invoke builds a fresh instance through create, bound to the given
 * completion, and runs it at once with Unit.
 */
package voice.recognizers.desh;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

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
        return ((ErrorSender) this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        // The scope value is not used; only the captured callback is carried into the new
        // instance.
        return new ErrorSender(this.listener, completion);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws the stored exception if resumed with a failure; the Unit passed by invoke goes
        // through untouched.
        ResultKt.throwOnFailure(result);
        final RecognitionCallback listener = ErrorSender.this.listener;
        if (listener != null) {
            listener.onError(3);
            return Unit.INSTANCE;
        }
        // With no callback, the body returns null instead of Unit.
        return null;
    }
}
