package voice.recognizers.desh;

import app.ui2.SpeechEndpoint;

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
        // Each call runs a new instance created by o.
        return ((ResponseEndNotifier) this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        return new ResponseEndNotifier(this.recognizer, completion);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The listener is read only when run, so a listener cleared earlier gets no end-of-speech
        // call.
        final RecognitionCallback listener = ResponseEndNotifier.this.recognizer.listener;
        if (listener != null) {
            listener.onEndOfSpeech(SpeechEndpoint.Event.Single.INSTANCE);
            return Unit.INSTANCE;
        }
        return null;
    }
}
