package callbacks;

import app.gif.search.GifMediaSearchController;

import com.ixtebex.media.senders.MediaSender;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Completion callback of a media send started by a search controller. Kind 1: a GIF sent from GIF
 * search (target is the GifMediaSearchController); the controller takes taps again.
 */
public final class ControllerCallback implements Function1 {
    public final int kind;
    public final Object target;

    public ControllerCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 1:
                // The argument must be the send's Completed result.
                ((MediaSender.Completed) arg).getClass();
                ((GifMediaSearchController) this.target).onSendFinished();
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("Unknown controller callback kind " + this.kind);
        }
    }
}
