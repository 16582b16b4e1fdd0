/*
 * Function reference bound to a GifMediaSearchController. Invoking it feeds code 10, with the
 * arguments -1, -1 and 0, into the controller's keyboard through handleCodeInput.
 */
package app.gif.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class GifSearchRetry extends FunctionReferenceImpl implements Function0 {
    public GifSearchRetry(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        GifMediaSearchController gifMediaSearchController = (GifMediaSearchController) this.receiver;
        // While GifSendAction has a send in progress (sending is true), the code input is skipped.
        if (gifMediaSearchController.sending) {
            return Unit.INSTANCE;
        }
        gifMediaSearchController.keyboard.handleCodeInput(10, -1, -1, 0);
        return Unit.INSTANCE;
    }

}
