/*
 * Continuation object for the recognizer's connectSocket suspend function. Its public fields keep
 * the resumed result and working values between suspension points, such as the recognizer, socket,
 * session and two counters.
 */
package voice.recognizers.desh;

import gu.ContinuationImpl;
import gu.DebugMetadata;

import iv.x_2;

@DebugMetadata(
    f = "DeshSpeechRecognizer.kt",
    l = {71, 72, 177, 73},
    m = "connectSocket",
    c = "com.ixtebex.voice.recognizers.desh.DeshSpeechRecognizer",
    v = 1
)
public final class ConnectSocketContinuation extends ContinuationImpl {
    public Object result;
    public int labelBits;
    public int state;
    public SocketSpeechRecognizer recognizer;
    public x_2 socket;
    public iv.i_2 session;
    public int retries;
    public int attempt;

    public final SocketSpeechRecognizer owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of labelBits marks this as a resumption, so connectSocket reuses
        // this object and its saved fields instead of starting a fresh call.
        this.labelBits |= Integer.MIN_VALUE;
        return SocketSpeechRecognizer.connectSocket(this.owner, this);
    }

    public ConnectSocketContinuation(SocketSpeechRecognizer owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }
}
