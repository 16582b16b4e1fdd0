package app.zendator.share;

/**
 * Progress of a file being fetched in QuickWebViewActivity, in percent (0 to 100).
 */
public final class ShareProgress {
    public final int progress;

    public ShareProgress(int progress) {
        this.progress = progress;
    }
}
