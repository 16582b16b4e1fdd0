package progress;

import app.common2.MainThreadUtils;

import com.ixtebex.media.senders.MediaSender;
import com.ixtebex.media.senders.SenderRunnable;

/** Passes a sticker compression's progress (0-100) on to its sender on the main thread. */
public final class CompressionProgressListener {
    public final MediaSender sender;

    public CompressionProgressListener(MediaSender sender) {
        this.sender = sender;
    }

    public void onProgress(int percent) {
        MainThreadUtils.mainHandler.post(new SenderRunnable(sender, percent));
    }
}
