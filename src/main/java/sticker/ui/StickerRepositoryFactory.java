/*
 * Factory that builds a new ReceivedStickersViewModel from the panel controller's context and the
 * controller itself each time it is invoked.
 */
package sticker.ui;

import app.stickers.received.ReceivedStickersViewModel;
import com.ixtebex.stickers.common.StickerPanelController;
import kotlin.jvm.functions.Function0;

public final class StickerRepositoryFactory implements Function0 {
    public final StickerPanelController repository;

    public StickerRepositoryFactory(StickerPanelController repository) {
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        return new ReceivedStickersViewModel(
                repository.context,
                repository
        );
    }
}
