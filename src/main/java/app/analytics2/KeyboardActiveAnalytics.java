package app.analytics2;

import app.common2.MainThreadUtils;
import app.network.ContentType;
import app.network.HttpMethod;
import app.network.IgnoreResponse;
import app.network.NetworkException;
import app.network.NetworkHolder;
import app.network.Request;
import app.network.RequestQueue;
import app.remoteconfig.AppConfig;

import com.ixtebex.settings.SettingsStore;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.collections.builders.MapBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.HttpUrl;

import org.json.JSONObject;

import requests.RequestRunnable;

import timber.log.Timber;

/**
 * Posts user details of this keyboard install (keyed by installation_id) to the analytics server
 * configured under "analytics_url".
 */
public final class KeyboardActiveAnalytics {

    private static final String URL_KEY = "analytics_url";
    private static final String TAG = "KeyboardActiveAnalytics";

    private KeyboardActiveAnalytics() {
    }

    /**
     * Sends the FCM token that SettingsStore keeps under "fcm_id" with the installation id. Does
     * nothing while no token is stored.
     */
    public static void syncFcmToken() {
        SettingsStore settings = SettingsStore.instance;
        String fcmToken = settings.cachePrefs.getString("fcm_id", null);
        if (fcmToken == null || fcmToken.isEmpty()) {
            Timber.d("No FCM token to sync");
            return;
        }
        MapBuilder params = new MapBuilder<>();
        params.put("installation_id", settings.getInstallationId());
        params.put("fcm_token", fcmToken);
        send(params.build(), () -> {
            Timber.d("FCM token synced");
            return Unit.INSTANCE;
        }, 0);
    }

    /**
     * Posts params as a JSON body. onSuccess runs on the main thread after a 2xx answer. defaults
     * is the Kotlin default-argument mask of compiled callers: bit 0x2 means no onSuccess was
     * given. Nothing is sent when the configured URL is empty or does not parse.
     */
    public static void send(Map<String, ?> params, Function0<Unit> onSuccess, int defaults) {
        final Function0<Unit> successCallback = (defaults & 2) != 0 ? null : onSuccess;
        String url = AppConfig.getString2(URL_KEY);
        if (url == null || HttpUrl.parse(url) == null) {
            Timber.w("No valid %s, dropping %s", URL_KEY, params.keySet());
            return;
        }
        // The body is serialized when the request is written, like the other JSON posts.
        Request.RequestBody body = new Request.RequestBody.StringBody(() -> new JSONObject(params).toString());
        Function1<Object, Unit> onResponse = response -> {
            if (successCallback != null) {
                successCallback.invoke();
            }
            return Unit.INSTANCE;
        };
        Function1<NetworkException, Unit> onError = error -> {
            Timber.e(error, "%s request failed", TAG);
            return Unit.INSTANCE;
        };
        long timeoutMs = TimeUnit.SECONDS.toMillis(20L);
        Request<Object> request = new Request<>(HttpMethod.POST, url, body, ContentType.JSON, MapsKt.emptyMap(), TAG, null,
                timeoutMs, timeoutMs, 10000L, 0L, new IgnoreResponse(), onResponse, onError);
        RequestQueue requestQueue = NetworkHolder.getRequestQueue();
        // RequestRunnable must run on the main thread, where the queue's in-flight set lives.
        MainThreadUtils.runOnMainThread(new RequestRunnable(request, 1, requestQueue));
    }
}
