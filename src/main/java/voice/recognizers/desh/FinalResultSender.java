/*
 * Coroutine body that delivers the final transcripts of a server response to the recognizer's
 * listener through onResults. The texts come from SrResponse.getTexts and first go through the
 * shared voice replacement rules for the "hi-IN" tag. invoke makes a copy through o that keeps the
 * same recognizer and response, and runs it straight away.
 */
package voice.recognizers.desh;

import app.voice.VoiceFormattingState;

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
    c = "com.ixtebex.voice.recognizers.desh.DeshSpeechRecognizer$onMessage$3",
    v = 1
)
public final class FinalResultSender extends SuspendLambda implements Function2<CoroutineScope,Continuation<? super Unit>,Object> {
    public final SocketSpeechRecognizer recognizer;
    public final SrResponse response;

    public FinalResultSender(final SocketSpeechRecognizer socketSpeechRecognizer, final SrResponse srResponse, final Continuation<? super FinalResultSender> continuation) {
        super(2, (Continuation)continuation);
        this.recognizer = socketSpeechRecognizer;
        this.response = srResponse;
    }

    @Override
    public final Object invoke(final CoroutineScope scope, final Continuation<? super Unit> completion) {
        return ((FinalResultSender) this.o(completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation o(final Continuation completion, final Object value) {
        return new FinalResultSender(this.recognizer, this.response, completion);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The listener is read from the recognizer when the body runs, so a listener cleared to
        // null beforehand means no delivery and a null return.
        final RecognitionCallback listener = FinalResultSender.this.recognizer.listener;
        if (listener != null) {
            VoiceFormattingState formattingState = VoiceFormattingState.INSTANCE;
            new Integer(10);
            // For a response whose partial is " ab ", the list handed to the replacements is
            // ["ab"].
            listener.onResults(VoiceFormattingState.VoiceReplacements.applyReplacements("hi-IN", FinalResultSender.this.response.getTexts()));
            return Unit.INSTANCE;
        }
        return null;
    }
}
