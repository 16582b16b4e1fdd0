/*
 * Kotlin one-argument callback that ignores its argument and tells the controller's host to reset
 * its input; StickerSearchLoader passes one to each MediaSender.Config it builds.
 */
package app.media.sticker;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class SearchResetHandler implements Function1 {

    public final StickerSearchController controller;

    public SearchResetHandler(StickerSearchController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object event) {
        controller.host.resetInput();
        return Unit.INSTANCE;
    }
}
