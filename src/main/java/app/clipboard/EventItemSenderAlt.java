package app.clipboard;

import au.h0_2;

import clipdata.ClipItem;

import com.ixtebex.media.senders.SenderCallbacks;

public final class EventItemSenderAlt implements ou.l_2 {
    public final ClipboardController controller;
    public final ClipItem clip;

    public EventItemSenderAlt(ClipboardController controller, ClipItem clip) {
        this.controller = controller;
        this.clip = clip;
    }

    /**
     * Only a Failed result is expected; anything else throws before the clip is unpinned.
     */
    @Override
    public final Object b(Object obj) {
        ((SenderCallbacks.Failed) obj).getClass();
        this.controller.unpinClip(this.clip);
        return h0_2.a;
    }
}
