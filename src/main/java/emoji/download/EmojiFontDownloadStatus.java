package emoji.download;

/**
 * What the emoji font download banner shows: nothing, the offer to download, the running
 * download's progress, or how the download ended.
 */
public enum EmojiFontDownloadStatus {
    NONE,
    DOWNLOAD_VIEW,
    DOWNLOADING_STATUS_VIEW,
    DOWNLOAD_ERROR_VIEW,
    DOWNLOAD_SUCCESS_VIEW
}
