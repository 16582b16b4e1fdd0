package app.usage;

import app.billing.purchase.BillingResultRunnable;
import app.common2.BackgroundExecutor;

import com.ixtebex.settings.SettingsStore;

import java.util.Date;

/** Process-wide holder of the usage-analytics state; uploads stored session aggregates on flush. */
public final class AnalyticsManager {

    private static volatile AnalyticsManager instance;

    /** Id the session aggregates are uploaded under. */
    public final String userId;

    private AnalyticsManager(String userId) {
        this.userId = userId;
    }

    public static AnalyticsManager getInstance() {
        AnalyticsManager manager = instance;
        if (manager == null) {
            synchronized (AnalyticsManager.class) {
                manager = instance;
                if (manager == null) {
                    manager = new AnalyticsManager(SettingsStore.instance.getUniqueId());
                    instance = manager;
                }
            }
        }
        return manager;
    }

    /**
     * Uploads the sessions stored since the last aggregate upload. The database read and the
     * request run on the background runner (BillingResultRunnable kind 1).
     */
    public void flush() {
        long lastSentAt = SettingsStore.instance.prefs.getLong("session_aggregate_data_last_sent_at", 0L);
        BackgroundExecutor.backgroundRunner.execute(
                new BillingResultRunnable(this, 1, new Date(lastSentAt)));
    }
}
