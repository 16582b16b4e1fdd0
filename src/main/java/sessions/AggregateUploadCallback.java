package sessions;

import com.ixtebex.settings.SettingsStore;

import java.util.Date;

import app.usage.AnalyticsManager;

import timber.log.Timber;

/**
 * Runs on the main thread after a session-aggregate upload succeeded: records the upload time as
 * "session_aggregate_data_last_sent_at", so the next flush reads only sessions stored after it.
 */
public final class AggregateUploadCallback implements Runnable {
    public final AnalyticsManager analyticsManager;
    /** The last-sent time the uploaded batch was read from. */
    public final Date since;

    public AggregateUploadCallback(AnalyticsManager analyticsManager, Date since) {
        this.analyticsManager = analyticsManager;
        this.since = since;
    }

    @Override
    public void run() {
        long sentAt = System.currentTimeMillis();
        SettingsStore.instance.prefs.edit().putLong("session_aggregate_data_last_sent_at", sentAt).apply();
        Timber.d("Session aggregates since %s uploaded", since);
    }
}
