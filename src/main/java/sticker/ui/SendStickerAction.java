/*
 * Runs when a sticker send completes, with the MediaSender.Completed result as its argument. It
 * reloads the panel's pending page when the sticker came from the whatsapp, recent or favourite
 * lists, resets the preview state, and reports a Sent state to the listener. Favourite sends also
 * set a preference flag, and favourite or recent sends are logged to analytics.
 */
package sticker.ui;

import app.eventname.AnalyticsEvent;
import analytics.AnalyticsLogger;
import com.ixtebex.media.senders.MediaSender;
import com.ixtebex.settings.SettingsStore;
import kotlin.jvm.internal.Intrinsics;
import stickerdata.Sticker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SendStickerAction implements Function1 {
    public final StickerPreviewState state;
    public final StickerListener listener;
    public final Sticker sticker;

    public SendStickerAction(final Sticker sticker, StickerListener listener,
                             StickerPreviewState stickerPreviewState) {
        this.state = stickerPreviewState;
        this.listener = listener;
        this.sticker = sticker;
    }

    @Override
    public final Object invoke(Object object) {
        MediaSender.Completed completed = (MediaSender.Completed) object;
        StickerPreviewState stickerPreviewState = state;
        Sticker sticker = this.sticker;
        if (Intrinsics.areEqual(sticker.getCategory(), "whatsapp") || sticker.isRecent() ||
                sticker.isFavourite()) {
            // pendingJob may be null, in which case no page is reloaded.
            StickerPageController<?> pendingJob = stickerPreviewState.previewController.pendingJob;
            if (pendingJob != null) {
                pendingJob.load();
            }
        }
        StickerPreviewState currentState = state;
        // The reset comes before the dispatch, so listeners receive Sent after the preview is
        // already closed and its selection cleared.
        currentState.reset();
        final StickerState successMsg = new StickerState.Sent(sticker);
        listener.dispatch(successMsg);
        if (sticker.isFavourite()) {
            // This sets the flag to true on every favourite send; nothing in this class clears it.
            SettingsStore.instance.prefs.edit().putBoolean("discovered_favourite_stickers", true).apply();
        }
        if (sticker.isRecent() || sticker.isFavourite()) {
            // A sticker that is both favourite and recent is logged as a favourite send.
            AnalyticsLogger.logEvent(sticker.isFavourite() ? AnalyticsEvent.FAVOURITE_STICKER_SENT :
                    AnalyticsEvent.RECENT_STICKER_SENT);
        }
        return Unit.INSTANCE;
    }
}
