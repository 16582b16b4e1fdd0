package app.media.sticker;

import au.h0_2;

import ou.a_2;

import pu.j;

/**
 * Bound to a StickerSearchController through the receiver that the constructor passes to j.
 */
public final class ShimmerLoadJob extends j implements a_2 {
    @Override
    public final Object a() {
        StickerSearchController controller = (StickerSearchController) this.y;
        // Skipped once a sticker has been picked, because StickerSearchLoader sets searchClosed
        // before it starts a send.
        if (!controller.searchClosed) {
            controller.host.updateState(10, -1, -1, 0);
        }
        return h0_2.a;
    }

    public ShimmerLoadJob(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
