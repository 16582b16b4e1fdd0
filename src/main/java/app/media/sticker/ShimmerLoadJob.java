/*
 * Bound function reference on a StickerSearchController; invoking it forwards a fixed code input
 * to the controller's host, but only while searchClosed is false, that is, while
 * StickerSearchLoader has no send pending.
 */
package app.media.sticker;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ShimmerLoadJob extends FunctionReferenceImpl implements Function0 {
    @Override
    public final Object invoke() {
        StickerSearchController controller = (StickerSearchController) this.receiver;
        if (!controller.searchClosed) {
            controller.host.onCodeInput(10, -1, -1, 0);
        }
        return Unit.INSTANCE;
    }

    public ShimmerLoadJob(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
