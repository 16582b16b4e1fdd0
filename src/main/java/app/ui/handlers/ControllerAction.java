package app.ui.handlers;

import app.gif.search.GifMediaSearchController;

import com.ixtebex.media.senders.MediaSender;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Error callback of a media send started by a search controller. Kind 4: a GIF send from GIF
 * search failed (target is the GifMediaSearchController); the controller takes taps again. The
 * sender itself shows the error's message.
 */
public final class ControllerAction implements Function1 {
    public final int kind;
    public final Object target;

    public ControllerAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 4:
                ((MediaSender.SendError) arg).getClass();
                ((GifMediaSearchController) this.target).onSendFinished();
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("Unknown controller action kind " + this.kind);
        }
    }
}
