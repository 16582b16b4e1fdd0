/*
 * Fetches the remote ruleset and holds the evaluated parameter map. fetch must run on the main
 * thread. It builds the request URL from the configured base and refuses a second request while
 * one is pending. It then queues a GET whose outcome goes to ConfigFetchSuccessHandler or
 * ConfigFetchFailureHandler, and both clear refreshing and call the continuation.
 * parseRemoteConfig turns response text into RemoteConfigData, reporting decode errors to
 * Crashlytics and returning null instead of throwing.
 */
package app.remoteconfig2;

import app.common2.JsonParser;
import app.common2.MainThreadUtils;
import app.module.AppModule;
import app.network.ContentType;
import app.network.HttpMethod;
import app.network.NetworkHolder;
import app.network.Request;
import app.network.RequestQueue;
import app.remoteconfig.AppConfig;
import app.remoteconfig.ConfigCallback;
import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import image.decode.Assertions;
import com.ixtebex.remoteconfig.RemoteConfigData;
import okhttp3.HttpUrl;
import requests.RequestRunnable;
import kotlin.jvm.functions.Function1;

public final class RemoteConfigFetcher implements FetchContract {
    /**
     * Starts as an empty map and is replaced with the evaluated parameters after each successful
     * fetch.
     */
    public volatile Object cachedValue;
    public Object defaultValue;
    public final JsonParser<RemoteConfigData> configCache;
    /**
     * Set when a request is queued and cleared by either handler; while set, fetch answers
     * SKIPPED.
     */
    public boolean refreshing;

    public RemoteConfigFetcher(int i) {
        defaultValue = MapsKt.emptyMap();
        cachedValue = MapsKt.emptyMap();
        configCache = new JsonParser<>(RemoteConfigData.JSON_ADAPTER);
    }

    public final void fetch(Function1<? super FetchContract.FetchResult, Unit> continuation) {
        HttpUrl httpUrl;
        // Off the main thread the assertion fails and the method returns without calling the
        // continuation.
        if (!MainThreadUtils.isMainThread()) {
            Assertions.fail("Vela Remote Config refresh can only happen in mainthread");
            return;
        }
        String str = "remote_config_base_url";
        String string2 = AppConfig.getString2(str);
        HttpUrl fromString = null;
        try {
            // An unparsable base URL leaves fromString null, and the continuation later gets
            // FAILED.
            fromString = HttpUrl.parse(string2);
        } catch (IllegalArgumentException unused) {
        }
        if (fromString != null) {
            HttpUrl.Builder newBuilder = fromString.newBuilder();
            String str2 = "api";
            newBuilder.addPathSegment(str2);
            String str3 = "v2";
            newBuilder.addPathSegment(str3);
            String str4 = "config";
            newBuilder.addPathSegment(str4);
            String str5 = "language";
            // Each parameter is removed before it is added, so it appears once: a base URL already
            // carrying language=x ends with language=hindi only.
            newBuilder.removeAllQueryParameters(str5);
            String str6 = "hindi";
            newBuilder.addQueryParameter(str5, str6);
            String str7 = "internal_test";
            newBuilder.removeAllQueryParameters(str7);
            String str8 = "false";
            newBuilder.addQueryParameter(str7, str8);
            httpUrl = newBuilder.build();
        } else {
            httpUrl = fromString;
        }
        // The URL is checked before the busy flag, so a bad URL reports FAILED even while a
        // request is pending.
        if (httpUrl == null) {
            continuation.invoke(FetchContract.FetchResult.FAILED);
        } else if (refreshing) {
            continuation.invoke(FetchContract.FetchResult.SKIPPED);
        } else {
            refreshing = true;
            String url = httpUrl.toString();
            HttpMethod method = HttpMethod.GET;
            ContentType contentType = ContentType.JSON;
            ConfigCallback parser = new ConfigCallback(2, this);
            ConfigFetchSuccessHandler onSuccess = new ConfigFetchSuccessHandler(this, 0, continuation);
            ConfigFetchFailureHandler onFailure = new ConfigFetchFailureHandler(this, 0, continuation);
            long timeout = 10 * 1000L;
            // A method that takes a body needs one; this request has a null body, so such a method
            // reaches the throw below.
            if (!method.supportsBody()) {
                Request request = new Request<>(method, url, null, contentType, MapsKt.emptyMap(), "REMOTE_CONFIG",
                        null, timeout, timeout, 10000L, 0L, parser, onSuccess, onFailure);
                RequestQueue requestQueue = NetworkHolder.getRequestQueue();
                requestQueue.getClass();
                // The request is handed to the queue through a main-thread runnable.
                MainThreadUtils.runOnMainThread(new RequestRunnable(request, 1, requestQueue));
                return;
            }
            throw new IllegalArgumentException("body must be set for " + method + " requests");
        }
    }

    public final RemoteConfigData parseRemoteConfig(String str) {
        Object parsed;
        try {
            // Any throwable from decoding becomes a Result.Failure instead of escaping.
            parsed = configCache.parse(str);
        } catch (Throwable th) {
            parsed = new Result.Failure(th);
        }
        Throwable error = parsed instanceof Result.Failure ? ((Result.Failure) parsed).exception : null;
        if (error != null) {
            AppModule.getFirebaseCrashlytics().recordException(error);
        }
        // Malformed text is recorded once to Crashlytics and the caller gets null.
        if (parsed instanceof Result.Failure) {
            parsed = null;
        }
        return (RemoteConfigData) parsed;
    }
}
