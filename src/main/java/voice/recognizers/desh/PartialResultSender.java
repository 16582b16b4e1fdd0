/*
 * Coroutine body that passes interim transcripts from a server response to the recognizer's
 * listener through onPartialResults, after applying the shared voice replacement rules for the
 * "hi-IN" tag. It matches FinalResultSender step for step except for the callback it calls, and it
 * runs to completion without suspending.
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
    c = "com.ixtebex.voice.recognizers.desh.DeshSpeechRecognizer$onMessage$2",
    v = 1
)
public final class PartialResultSender extends SuspendLambda implements Function2<CoroutineScope,Continuation<? super Unit>,Object> {
    public final SocketSpeechRecognizer recognizer;
    public final SrResponse response;

    @Override
    public final Object invoke(final CoroutineScope scope, final Continuation<? super Unit> completion) {
        return ((PartialResultSender) this.o(completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation o(final Continuation completion, final Object value) {
        // o takes the completion first and ignores the scope value; the copy keeps the same
        // recognizer and response.
        return new PartialResultSender(this.recognizer, this.response, completion);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Fetching the listener at run time means a listener detached before this body runs
        // receives nothing, and the body returns null.
        final RecognitionCallback listener = PartialResultSender.this.recognizer.listener;
        if (listener != null) {
            VoiceFormattingState formattingState = VoiceFormattingState.INSTANCE;
            // Texts come from getTexts, so a response with both partial and alternatives yields
            // only the trimmed partial text.
            listener.onPartialResults(VoiceFormattingState.VoiceReplacements.applyReplacements("hi-IN", PartialResultSender.this.response.getTexts()));
            return Unit.INSTANCE;
        }
        return null;
    }

    public PartialResultSender(final SocketSpeechRecognizer socketSpeechRecognizer, final SrResponse srResponse, final Continuation<? super PartialResultSender> continuation) {
        super(2, (Continuation)continuation);
        this.recognizer = socketSpeechRecognizer;
        this.response = srResponse;
    }
}
