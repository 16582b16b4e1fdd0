/*
 * Runs when the model download succeeds. It resets the manager's downloading flag and progress,
 * stores a ready tag and the download time in epoch milliseconds in the cache preferences, and
 * logs two analytics events. It then tells the listener, if one is set, so the panel switches to
 * results.
 */
package app.handwriting;

import analytics.AnalyticsLogger;

import com.ixtebex.settings.SettingsStore;

import app.eventname.AnalyticsEvent;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import keyboard.input.Analytics;

/** Records a finished model download and notifies the listener. */
public final class ModelDownloadSuccessHandler implements Function1 {
    public final ModelManager owner;

    public ModelDownloadSuccessHandler(ModelManager owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object result) {
        ModelManager manager = this.owner;
        manager.downloading = false;
        manager.downloadProgress = 0.0F;
        // apply writes asynchronously, so these values may not be on disk yet when the listener
        // runs.
        SettingsStore.instance.cachePrefs.edit().putString("handwriting_model_ready_tag", "hi").putLong("handwriting_model_downloaded_time", System.currentTimeMillis()).apply();
        AnalyticsLogger.logEventWithItem(AnalyticsEvent.HANDWRITING_DOWNLOAD_SUCCESS, null, null);
        Analytics.track(AnalyticsEvent.HANDWRITING_DOWNLOADED);
        HandwritingController.ModelListener listener = manager.listener;
        if (listener != null) {
            listener.onModelDownloaded();
        }

        return Unit.INSTANCE;
    }
}
