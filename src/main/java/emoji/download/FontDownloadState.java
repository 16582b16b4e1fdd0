package emoji.download;

/**
 * Remembers that the emoji font changed while the emoji page could not rebuild itself, so the page
 * rebuilds its lists the next time it is shown.
 */
public final class FontDownloadState {

    public static final FontDownloadState INSTANCE = new FontDownloadState();

    private volatile boolean pendingUpdate;

    private FontDownloadState() {
    }

    public boolean hasPendingUpdate() {
        return pendingUpdate;
    }

    public void setPendingUpdate(boolean pendingUpdate) {
        this.pendingUpdate = pendingUpdate;
    }
}
