/*
 * Handles a failed model download. It clears the manager's downloading flag and progress, logs the
 * exception, and then classifies the failure. An exception whose text contains LOW_DISK_ERROR
 * counts as a storage failure, and a network error counts as an internet failure; each is logged
 * to analytics. Anything else reaches the listener as an internal failure, with no analytics
 * event.
 */
package app.handwriting;

import analytics.AnalyticsLogger;

import app.eventname.AnalyticsEvent;

import logging.AppLogger;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.text.StringsKt;

/** Reports a failed model download to analytics and the listener. */
public final class ModelDownloadFailureHandler implements OnFailureListener {
    public final ModelManager owner;

    public ModelDownloadFailureHandler(ModelManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Exception e) {
        ModelManager manager = this.owner;
        manager.downloading = false;
        manager.downloadProgress = 0.0F;
        AppLogger.tree.error(e);
        // The storage check comes first, so an exception matching both checks is reported as
        // storage. The match is case-sensitive on the exception's string form.
        if (StringsKt.contains(e.toString(), "LOW_DISK_ERROR", false)) {
            AnalyticsLogger.logEvent(AnalyticsEvent.HANDWRITING_DOWNLOAD_FAILED_STORAGE);
            HandwritingController.ModelListener listener = manager.listener;
            if (listener != null) {
                listener.onDownloadFailed(ModelManager.DownloadFailure.FAILED_STORAGE);
            }
        } else if (ModelManager.isNetworkError(e)) {
            AnalyticsLogger.logEvent(AnalyticsEvent.HANDWRITING_DOWNLOAD_FAILED_INTERNET);
            HandwritingController.ModelListener listener = manager.listener;
            if (listener != null) {
                listener.onDownloadFailed(ModelManager.DownloadFailure.FAILED_INTERNET);
            }
        } else {
            HandwritingController.ModelListener listener = manager.listener;
            if (listener != null) {
                listener.onDownloadFailed(ModelManager.DownloadFailure.FAILED_INTERNAL);
            }
        }
    }
}
