/*
 * One shared daily sync task that runs AppConfigCallbacks.onSync, keyed by two names for its last
 * sync day and last failure time.
 */
package analytics;

import retention.DailySyncTask;

public final class RetentionSyncConfig {
    public static final DailySyncTask retentionConfig = new DailySyncTask(new AppConfigCallbacks(), "last_firebase_retention_sync_day", "last_firebase_retention_failed_time");
}
