/*
 * Runs when a sticker send fails. It reports a Failed state for the sticker to the listener and
 * then resets the shared preview state, which closes the preview.
 */
package sticker.ui;

import kotlin.Unit;
import com.ixtebex.media.senders.MediaSender;
import kotlin.jvm.functions.Function1;
import stickerdata.Sticker;

/**
 * Runs when a send fails; the argument is the MediaSender.SendError.
 */
public final class StickerSendFailedAction implements Function1 {
    public final StickerListener listener;
    public final Sticker sticker;
    public final StickerPreviewState state;

    public StickerSendFailedAction(final Sticker sticker, StickerListener listener,
                               StickerPreviewState stickerPreviewState) {
        this.listener = listener;
        this.sticker = sticker;
        this.state = stickerPreviewState;
    }

    @Override
    public final Object invoke(Object object) {
        MediaSender.SendError error = (MediaSender.SendError) object;
        final StickerState errorMsg = new StickerState.Failed(sticker);
        // Here the dispatch comes before the reset, the reverse of SendStickerAction, so listeners
        // receive Failed while the preview still holds its selection.
        listener.dispatch(errorMsg);
        state.reset();
        return Unit.INSTANCE;
    }
}
