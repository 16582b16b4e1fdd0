package sync;

import android.content.SharedPreferences;

import com.ixtebex.settings.SettingsStore;

import dailypinger.Pinger;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * Pings once a day with the day counted from the first open. A response marks that day as synced;
 * a failure is stored with its time, and the day is tried again an hour later.
 */
public final class DailySyncJob {
    public static final long RETRY_AFTER_MS = TimeUnit.HOURS.toMillis(1);

    public final Pinger pinger;
    public final String lastSyncDayKey;
    public final String lastFailedTimeKey;

    public DailySyncJob(Pinger pinger, String lastSyncDayKey, String lastFailedTimeKey) {
        this.pinger = pinger;
        this.lastSyncDayKey = lastSyncDayKey;
        this.lastFailedTimeKey = lastFailedTimeKey;
    }

    public void syncIfDue() {
        SharedPreferences prefs = SettingsStore.instance.cachePrefs;
        long now = System.currentTimeMillis();
        long day = TimeUnit.MILLISECONDS.toDays(now - SettingsStore.instance.getRetentionStartTime());
        if (prefs.getLong(lastSyncDayKey, -1L) >= day
                || now - prefs.getLong(lastFailedTimeKey, 0L) < RETRY_AFTER_MS) {
            return;
        }
        // Until its response comes the ping counts as failed, so one ping is sent at a time.
        prefs.edit().putLong(lastFailedTimeKey, now).apply();
        pinger.ping(day, response -> {
            prefs.edit().putLong(lastSyncDayKey, day).remove(lastFailedTimeKey).apply();
            return Unit.INSTANCE;
        }, error -> {
            prefs.edit().putLong(lastFailedTimeKey, System.currentTimeMillis()).apply();
        });
    }
}
