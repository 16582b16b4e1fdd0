/*
 * Passes quick message sheet events to the cricket score banner controller. A preview shows the
 * item and logs an open. A send starts a share with the item, its order and the callback.
 * Dismissal and cancellation both cancel the controller's pending media send, when there is one.
 */
package app.welvolin;

import com.ixtebex.livecricketscore.CricketScoreBannerController;
import com.ixtebex.media.senders.MediaSender;

import kotlin.jvm.functions.Function1;
import messagesheet.QuickMessageSheet;
import zendator.QuickMessageAnalytics;
import quickmessage.QuickMessage;

public final class ShareSheetListener implements QuickMessageSheet.Listener {
    public final CricketScoreBannerController controller;

    public ShareSheetListener(CricketScoreBannerController controller) {
        this.controller = controller;
    }

    @Override
    public final void onItemPreview(QuickMessage.Item item, int matchDate) {
        QuickMessage.Companion.showPreview(this.controller.ime, item.getText(), item.getImageUrl(), item.getContentType());
        // The int argument is logged unchanged, along with the item's title and content type.
        QuickMessageAnalytics.trackOpen(item.getTitle(), matchDate, item.getContentType());
    }

    @Override
    public final void onItemSend(QuickMessage.Item response, int order, Function1<? super Integer, kotlin.Unit> shareCallback) {
        this.controller.startShare(response, order, shareCallback);
    }

    @Override
    public final void onDismissed() {
        // pendingRequest is read once into a local, so the null check and cancel act on the same
        // sender.
        MediaSender sender = this.controller.pendingRequest;
        if (sender != null) {
            sender.cancel();
        }
    }

    @Override
    public final void onCancelled() {
        MediaSender sender = this.controller.pendingRequest;
        if (sender != null) {
            sender.cancel();
        }
    }
}
