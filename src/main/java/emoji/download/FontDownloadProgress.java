package emoji.download;

/**
 * How far the emoji font download has got: megabytes received, megabytes in all, and the percent
 * done (0 to 100).
 */
public final class FontDownloadProgress {
    /** A download that has just started: nothing received, size not yet known. */
    public static final FontDownloadProgress INITIAL = new FontDownloadProgress(0f, 0f, 0);

    public final float mDownloadedInMB;
    public final float mTotalInMB;
    public final int mProgressInPercent;

    public FontDownloadProgress(float downloadedInMB, float totalInMB, int progressInPercent) {
        this.mDownloadedInMB = downloadedInMB;
        this.mTotalInMB = totalInMB;
        this.mProgressInPercent = progressInPercent;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FontDownloadProgress)) {
            return false;
        }
        FontDownloadProgress that = (FontDownloadProgress) other;
        return Float.compare(mDownloadedInMB, that.mDownloadedInMB) == 0
                && Float.compare(mTotalInMB, that.mTotalInMB) == 0
                && mProgressInPercent == that.mProgressInPercent;
    }

    @Override
    public int hashCode() {
        int result = Float.hashCode(mDownloadedInMB);
        result = result * 31 + Float.hashCode(mTotalInMB);
        return result * 31 + mProgressInPercent;
    }

    @Override
    public String toString() {
        return "FontDownloadProgress(downloadedInMB=" + mDownloadedInMB + ", totalInMB=" + mTotalInMB
                + ", progressInPercent=" + mProgressInPercent + ")";
    }
}
