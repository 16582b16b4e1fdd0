/*
 * Manages the banner config for the keyboard service. It reads the cached copy from shared
 * preferences, starts a Volley request for a fresh config and preloads the cached logo URLs
 * through Glide. ConfigResponseListener calls fetchConfig when a match response reports a newer
 * config time. While fetchInProgress is true, a second request is not started.
 */
package app.welvolin;

import android.content.SharedPreferences;

import java.util.Iterator;

import app.evnefen.CricketConfigCallbacks;
import app.evnefen.CricketConfigErrorCallbacks;
import app.events.KeyboardService;
import app.remoteconfig.AppConfig;
import app.request.InstanceHolder;
import app.request.JsonRequest;
import app.request.NoRetryPolicy;
import okhttp3.HttpUrl;
import timber.log.Timber;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.Charset;

import kotlin.Pair;

public final class ScoreBannerConfigRepository {
    public final KeyboardService context;
    public boolean fetchInProgress;

    public ScoreBannerConfigRepository(KeyboardService keyboardService) {
        this.context = keyboardService;
        Timber.Forest appLogger = Timber.Forest;
        appLogger.tag("ScoreBannerConfigRepository");
    }

    /**
     * With no stored value, the store's parser receives an empty string. Whenever parsing yields
     * null, the default config is returned, so the result is never null.
     */
    public static Config loadCachedConfig() {
        SharedPreferences sharedPreferences = WelvoLinStore.getPrefs((WelvoLinStore) WelvoLinStore.instance.getValue());
        String storedJson = sharedPreferences.getString("pref_cricket_score_banner_config", null);

        if (storedJson == null) {
            storedJson = "";
        }
        Config configParse = WelvoLinStore.config.parse(storedJson);

        if (configParse == null) {
            ScoreBannerDefaults.parser.getClass();
            return ScoreBannerDefaults.DEFAULT_CONFIG;
        }

        return configParse;
    }

    public final void fetchConfig(long uniqueId, String groupId) {
        groupId.getClass();

        if (this.fetchInProgress) {
            Timber.d("Config fetch already in progress", new Object[0]);
            return;
        }

        // Stays empty when the remote config URL does not parse, since HttpUrl.get throws
        // IllegalArgumentException for such a URL.
        String requestUrl = "";
        String configUrl = AppConfig.getString2("cricket_config_url");


        HttpUrl httpUrl = null;
        try {
            httpUrl = HttpUrl.get(configUrl);
        } catch (IllegalArgumentException ignored) {
        }

        if (httpUrl != null) {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            // Each parameter is removed before it is added, so a value already present in the
            // remote URL is replaced rather than repeated. unique_id carries the config time
            // passed in by the caller.
            urlBuilder.removeAllQueryParameters("app_language");
            urlBuilder.addQueryParameter("app_language", "hindi");
            urlBuilder.removeAllQueryParameters("quick_message_group_id");
            urlBuilder.addQueryParameter("quick_message_group_id", groupId);
            urlBuilder.removeAllQueryParameters("unique_id");
            urlBuilder.addQueryParameter("unique_id", String.valueOf(uniqueId));
            requestUrl = urlBuilder.toString();
        }

        if (requestUrl == null) {
            requestUrl = "";
        }


        CricketConfigCallbacks callbacks = new CricketConfigCallbacks(this);
        CricketConfigErrorCallbacks errorCallbacks = new CricketConfigErrorCallbacks(this);

        // The body is decoded with the response charset and parsed through the config cache. The
        // callbacks get the parsed Config (null when it does not parse) with the raw JSON.
        Request jsonRequest = new JsonRequest<Pair<Config, String>>(requestUrl, callbacks, errorCallbacks,
                (networkResponse, charsetName) -> {
                    String json = new String(networkResponse.data, Charset.forName(charsetName));
                    return Response.success(new Pair<>(WelvoLinStore.config.parse(json), json),
                            HttpHeaderParser.parseCacheHeaders(networkResponse));
                });
        jsonRequest.setRetryPolicy(new NoRetryPolicy(10_000));
        // The tag lets queued requests be cancelled as a group through Volley's cancelAll.
        jsonRequest.setTag("cricket_score_banner_config_volley_tag");
        // Set just before the request is queued; while it stays true, later calls return early.
        this.fetchInProgress = true;
        InstanceHolder.FACTORY.getInstance().requestQueue.add(jsonRequest);
    }

    public final void preloadLogos() {
        Iterator<String> iterator = loadCachedConfig().assetsUrls.iterator();

        while (iterator.hasNext()) {
            String url = iterator.next();
            KeyboardService keyboardService = this.context;
            // Each URL is preloaded at high priority through Glide for the keyboard service, so a
            // later load of the same URL can be served from Glide's cache.
            com.bumptech.glide.RequestBuilder requestBuilder = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(keyboardService).load(url).priority(com.bumptech.glide.Priority.HIGH);
            requestBuilder.preload();
        }
    }
}
