package app.clipboard;

import kotlin.Unit;

import clipdata.ClipItem;

import com.ixtebex.media.senders.MediaSender;

public final class BroadcastItemSender implements kotlin.jvm.functions.Function1 {
    public final ClipboardController controller;
    public final ClipItem clip;

    public BroadcastItemSender(ClipboardController controller, ClipItem clip) {
        this.controller = controller;
        this.clip = clip;
    }

    /**
     * Passed as the sender's onError: only a SendError is expected; anything else throws before the clip is unpinned.
     */
    @Override
    public final Object invoke(Object obj) {
        ((MediaSender.SendError) obj).getClass();
        this.controller.unpinClip(this.clip);
        return Unit.INSTANCE;
    }
}
