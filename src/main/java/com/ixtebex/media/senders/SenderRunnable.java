package com.ixtebex.media.senders;

/**
 * Reports a send's progress to its onProgress callback when run (posted to the main thread).
 * -1 means work of unknown length (a GIF conversion), 0 to 100 a percentage.
 */
public final class SenderRunnable implements Runnable {
    public final MediaSender sender;
    public final int progress;

    public SenderRunnable(MediaSender sender, int progress) {
        this.sender = sender;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (sender.arguments.onProgress != null) {
            sender.arguments.onProgress.invoke(progress);
        }
    }
}
