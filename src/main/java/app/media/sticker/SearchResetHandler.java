package app.media.sticker;

import au.h0_2;

import ou.l_2;

/**
 * Passed to MediaSender.Config as a handler; any event resets the host's input.
 */
public final class SearchResetHandler implements l_2 {

    public final StickerSearchController controller;

    public SearchResetHandler(StickerSearchController controller) {
        this.controller = controller;
    }

    @Override
    public final Object b(Object event) {
        controller.host.resetInput();
        return h0_2.a;
    }
}
