package sticker.ui;

import kotlin.Unit;
import com.ixtebex.media.senders.MediaSender;
import kotlin.jvm.functions.Function1;
import stickerdata.Sticker;

/**
 * Runs when a send is cancelled, and the argument must be a MediaSender.Cancelled.
 */
public final class StickerSelectAction implements Function1 {
    public final StickerListener listener;
    public final Sticker sticker;
    public final StickerPreviewState state;

    public StickerSelectAction(final Sticker sticker, StickerListener listener,
                               StickerPreviewState stickerPreviewState) {
        this.listener = listener;
        this.sticker = sticker;
        this.state = stickerPreviewState;
    }

    @Override
    public final Object invoke(Object object) {
        MediaSender.SendError cancelled = (MediaSender.SendError) object;
        final StickerState errorMsg = new StickerState.Failed(sticker);
        // Failed is dispatched before the reset, which is the reverse of the order in
        // SendStickerAction.
        listener.dispatch(errorMsg);
        state.reset();
        return Unit.INSTANCE;
    }
}
