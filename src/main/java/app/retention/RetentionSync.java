/*
 * Holds the single retention DailySyncJob, built once at class load from a VolleyPinger and two
 * stored-key names.
 */
package app.retention;

import app.pinger.VolleyPinger;

import sync.DailySyncJob;

public final class RetentionSync {
  public static final DailySyncJob retentionSyncStore;

  static {
    retentionSyncStore = new DailySyncJob(
            new VolleyPinger(new HeartbeatUrlProvider(), new FirstOpenAnalyticsMapper()),
            "last_retention_sync_day",
            "last_retention_failed_time");
  }
}
