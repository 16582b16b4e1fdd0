/*
 * Reports quick-message opens and shares in two ways: a JSON POST to the analytics URL from
 * AppConfig, and a local analytics event. trackOpen and trackShare each fill a parameter map with
 * the common identity and experiment fields, add the content id, group id and position, and send
 * it through postAnalytics. They then log a Bundle event and track the event. postAnalytics builds
 * a Request that ignores the response body, reports through SuccessHandler and FailureHandler, and
 * is handed to the shared RequestQueue on the main thread.
 */
package zendator;

import analytics.AnalyticsLogger;

import android.os.Bundle;

import kotlin.collections.builders.MapBuilder;

import kotlin.collections.MapsKt;

import com.ixtebex.settings.SettingsStore;

import app.common2.MainThreadUtils;

import app.eventname.AnalyticsEvent;

import java.util.concurrent.TimeUnit;

import app.network.ContentType;
import app.network.HttpMethod;
import app.network.IgnoreResponse;
import app.network.NetworkHolder;
import app.network.Request;
import app.network.RequestQueue;

import app.remoteconfig.AppConfig;

import analytics.diagnostics.ValueSupplier;

import requests.RequestRunnable;

import keyboard.input.Analytics;

public final class QuickMessageAnalytics {
    /**
     * Must be called before build(); it adds the device ids from SettingsStore, the experiment
     * groups from AppConfig, and fixed language and app-version fields.
     */
    public static void addCommonParams(MapBuilder paramMap) {
        SettingsStore settingsStore = SettingsStore.instance;
        paramMap.put("user_uuid", settingsStore.getUniqueId());
        paramMap.put("installation_id", settingsStore.getInstallationId());
        paramMap.put("experiment_group", AppConfig.getString2("group"));
        paramMap.put("exp1_group", AppConfig.getString2("group"));
        paramMap.put("exp2_group", AppConfig.getString2("exp2_group"));
        paramMap.put("exp3_group", AppConfig.getString2("exp3_group"));
        paramMap.put("exp4_group", AppConfig.getString2("exp4_group"));
        paramMap.put("language", "hindi");
        paramMap.put("app_version_code", 11771);
        paramMap.put("app_version", "17.7.1");
    }

    public static void postAnalytics(String url, MapBuilder paramMap) {
        HttpMethod post = HttpMethod.POST;
        ContentType contentType = ContentType.JSON;
        // Kind 0 turns the map into the JSON string sent as the body.
        ValueSupplier parserConfig = new ValueSupplier(0, paramMap);
        post.supportsBody();
        Request.RequestBody.StringBody stringBody = new Request.RequestBody.StringBody(parserConfig);
        // 20 seconds becomes 20000 ms, and this value is passed twice to the Request.
        long millis = TimeUnit.SECONDS.toMillis(20L);
        IgnoreResponse ignoreResponse = new IgnoreResponse();
        SuccessHandler successHandler = new SuccessHandler();
        FailureHandler failureHandler = new FailureHandler();
        post.supportsBody();
        // Tagged "quick_messages", with no extra headers and the response ignored.
        Request request = new Request(post, url, stringBody, contentType, MapsKt.emptyMap(), "quick_messages", null, millis, millis, 10000L, 0L, ignoreResponse, successHandler, failureHandler);
        RequestQueue requestQueue = NetworkHolder.getRequestQueue();
        requestQueue.getClass();
        // Enqueuing goes through a RequestRunnable run on the main thread, so callers may be on
        // any thread.
        MainThreadUtils.runOnMainThread(new RequestRunnable(request, 1, requestQueue));
    }

    public static void trackOpen(String contentId, int position, String contentGroupId) {
        MapBuilder paramMap = new MapBuilder();
        addCommonParams(paramMap);
        paramMap.put("content_id", contentId);
        paramMap.put("content_group_id", contentGroupId);
        paramMap.put("position", position);
        // Once build() runs, nothing more is added to the map.
        MapBuilder params = (MapBuilder) paramMap.build();
        // The path is appended to the configured base URL; for example, a base of X gives
        // X/content/open.
        postAnalytics(AppConfig.getString2("quick_message_analytics_url").concat("/content/open"), params);
        AnalyticsEvent analyticsEvent = AnalyticsEvent.QUICK_MESSAGE_OPEN_CLICKED;
        Bundle bundle = new Bundle();
        bundle.putString("content_group_id", contentGroupId);
        bundle.putString("content_id", contentId);
        // The Bundle takes the position as a string (3 becomes "3"), while the JSON body keeps it
        // as an int.
        bundle.putString("position", String.valueOf(position));
        AnalyticsLogger.logEventWithBundle(analyticsEvent, bundle);
        Analytics.track(analyticsEvent);
    }

    public static void trackShare(String contentId, int position, String contentGroupId) {
        // Only trackShare null-checks contentId up front.
        contentId.getClass();
        MapBuilder paramMap = new MapBuilder();
        addCommonParams(paramMap);
        paramMap.put("content_id", contentId);
        paramMap.put("content_group_id", contentGroupId);
        paramMap.put("position", position);
        MapBuilder params = (MapBuilder) paramMap.build();
        postAnalytics(AppConfig.getString2("quick_message_analytics_url").concat("/content/share"), params);
        AnalyticsEvent analyticsEvent = AnalyticsEvent.QUICK_MESSAGE_SHARED;
        Bundle bundle = new Bundle();
        bundle.putString("content_group_id", contentGroupId);
        bundle.putString("content_id", contentId);
        bundle.putString("position", String.valueOf(position));
        AnalyticsLogger.logEventWithBundle(analyticsEvent, bundle);
        Analytics.track(AnalyticsEvent.QUICK_MESSAGE_SENT);
    }
}
