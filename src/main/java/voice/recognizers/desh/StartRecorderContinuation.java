/*
 * Continuation object that keeps the resumed value and the AudioRecord between suspension points
 * of the service's recording routine. On resume, it re-enters SocketSpeechService.startListening
 * with itself.
 */
package voice.recognizers.desh;

import android.media.AudioRecord;

import gu.ContinuationImpl;
import gu.DebugMetadata;

@DebugMetadata(
    f = "DeshSpeechService.kt",
    l = {123, 133, 140, 149},
    m = "startRecorder",
    c = "com.ixtebex.voice.recognizers.desh.DeshSpeechService",
    v = 1
)
public final class StartRecorderContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public AudioRecord recorder;

    public final SocketSpeechService owner;

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit of state marks a resumption, so startListening carries on with this object
        // rather than starting over.
        this.state |= Integer.MIN_VALUE;
        return SocketSpeechService.startListening(this.owner, this);
    }

    public StartRecorderContinuation(final SocketSpeechService owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
