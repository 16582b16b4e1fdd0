package app.welvolin;

import android.content.SharedPreferences;

import java.util.Iterator;

import app.evnefen.CricketConfigCallbacks;
import app.evnefen.CricketConfigErrorCallbacks;
import app.events.KeyboardService;
import app.parsing.ResponseParser;
import app.remoteconfig.AppConfig;
import app.request.InstanceHolder;
import app.request.JsonRequest;
import app.request.NoRetryPolicy;
import http.HttpUrl;
import logging.AppLogger;
import network.ApiRequest;

/**
 * Reads the cached banner config from preferences and fetches a newer one over the network, with
 * one request in flight at a time.
 */
public final class ScoreBannerConfigRepository {
    public final KeyboardService context;
    public boolean fetchInProgress;

    public ScoreBannerConfigRepository(KeyboardService keyboardService) {
        this.context = keyboardService;
        AppLogger appLogger = AppLogger.INSTANCE;
        appLogger.tag("ScoreBannerConfigRepository");
    }

    /**
     * A missing preference is passed to the parser as "". A null parse result falls back to
     * DEFAULT_CONFIG.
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

        // The flag is set just before the request is queued and is not reset anywhere in this
        // class.
        if (this.fetchInProgress) {
            AppLogger.INSTANCE.debug("Config fetch already in progress", new Object[0]);
            return;
        }

        String requestUrl = "";
        String configUrl = AppConfig.getString("cricket_config_url");


        HttpUrl httpUrl = null;
        try {
            HttpUrl.HttpUrlBuilder parseBuilder = new HttpUrl.HttpUrlBuilder();
            // A missing or malformed remote URL throws here. httpUrl then stays null and the
            // request is queued with an empty URL.
            parseBuilder.parse(null, configUrl);
            httpUrl = parseBuilder.build();
        } catch (IllegalArgumentException ignored) {
        }

        if (httpUrl != null) {
            // Each parameter is removed before it is added, so a value already in the remote URL
            // is replaced, not duplicated. For example, "?unique_id=5" with uniqueId 9 becomes
            // "?unique_id=9".
            HttpUrl.HttpUrlBuilder urlBuilder = httpUrl.newBuilder();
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

        ApiRequest jsonRequest = new JsonRequest(requestUrl, callbacks, errorCallbacks, new ResponseParser(1));
        jsonRequest.retryPolicy = new NoRetryPolicy(10_000);
        // The shared tag lets all queued config requests be found or cancelled together.
        jsonRequest.tag = "cricket_score_banner_config_volley_tag";
        this.fetchInProgress = true;
        InstanceHolder.FACTORY.getInstance().requestQueue.add(jsonRequest);
    }

    /**
     * Warms the image cache for every logo URL in the cached config at HIGH priority. An empty URL
     * list does nothing.
     */
    public final void preloadLogos() {
        Iterator<String> iterator = loadCachedConfig().assetsUrls.iterator();

        while (iterator.hasNext()) {
            String url = iterator.next();
            KeyboardService keyboardService = this.context;
            com.bumptech.glide.m_2 requestBuilder = (com.bumptech.glide.m_2) com.bumptech.glide.c_2.b(keyboardService).c(keyboardService).r(url).m(com.bumptech.glide.i_2.HIGH);
            com.bumptech.glide.n_2 requestManager = requestBuilder.V;
            requestBuilder.F(new imagetarget.PreloadTarget<>(requestManager), null, requestBuilder, imageexec.Executors.DIRECT);
        }
    }
}
