package app.usage;

import app.billing.purchase.BillingResultRunnable;
import app.common2.BackgroundExecutor;

import com.ixtebex.settings.SettingsStore;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import analytics.AnalyticsLogger;
import android.os.Build;
import app.common2.MainThreadUtils;
import app.eventname.AnalyticsEvent;
import app.network.ContentType;
import app.network.HttpMethod;
import app.network.IgnoreResponse;
import app.network.NetworkHolder;
import app.network.Request;
import app.remoteconfig.AppConfig;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import okhttp3.HttpUrl;
import requests.RequestRunnable;
import sessions.AggregateUploadCallback;
import timber.log.Timber;

/** Process-wide holder of the usage-analytics state; uploads stored session aggregates on flush. */
public final class AnalyticsManager {

    private static volatile AnalyticsManager instance;

    /** The build's version, as the app's other analytics posts send it. */
    public static final String appVersionName = "17.7.1";
    public static final int appVersionCode = 11771;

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

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Posts a session-aggregate batch as JSON to "/v5/session_aggregates" under the configured
     * "analytics_url". onSent runs on the main thread after a 2xx answer; a failure is logged as
     * failureEvent. Nothing is sent when the configured URL does not parse.
     */
    public static void sendAggregatedSessions(UploadRequest upload, AnalyticsEvent failureEvent, AggregateUploadCallback onSent) {
        String url = AppConfig.getString2("analytics_url").concat("/v5/session_aggregates");
        if (HttpUrl.parse(url) == null) {
            Timber.w("No valid analytics_url, session aggregates not sent");
            return;
        }
        // The body is serialized when the request is written, like the other JSON posts.
        Request.RequestBody body = new Request.RequestBody.StringBody(() -> {
            try {
                return upload.toJson().toString();
            } catch (org.json.JSONException e) {
                throw new IllegalStateException("Unserializable session aggregates", e);
            }
        });
        long timeoutMs = TimeUnit.SECONDS.toMillis(20L);
        Request<Object> request = new Request<>(HttpMethod.POST, url, body, ContentType.JSON, MapsKt.emptyMap(),
                "session_aggregates", null, timeoutMs, timeoutMs, 10000L, 0L, new IgnoreResponse(),
                response -> {
                    onSent.run();
                    return Unit.INSTANCE;
                },
                error -> {
                    Timber.e(error, "Session aggregate upload failed");
                    AnalyticsLogger.logEvent(failureEvent);
                    return Unit.INSTANCE;
                });
        // RequestRunnable must run on the main thread, where the queue's in-flight set lives.
        MainThreadUtils.runOnMainThread(new RequestRunnable(request, 1, NetworkHolder.getRequestQueue()));
    }
}
