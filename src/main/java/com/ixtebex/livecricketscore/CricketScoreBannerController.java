/*
 * Drives the live cricket score banner inside the keyboard. onConfigUpdate stores the group id and
 * share link, refreshes or preloads the cached banner config, shows the banner and starts
 * fetchScore, which queues a score request and then posts itself on the handler so polling
 * repeats. The response and error listeners are built with this controller, and setState weighs
 * each incoming state against currentState and elapsed time before handing it to the inflated
 * CricketScoreBannerStackView. All score and tracking requests share one Volley tag and all
 * polling shares one handler, so hide stops everything with one cancelAll and one
 * removeCallbacksAndMessages(null).
 */
package com.ixtebex.livecricketscore;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import app.welvolin.AdInfo;
import app.welvolin.BannerShareDoneAction;
import app.welvolin.Config;
import app.welvolin.ConfigResponseListener;
import app.welvolin.ConfigResponseParser;
import app.welvolin.CricketRequest;
import app.welvolin.MatchInfo;
import app.welvolin.ScoreBannerConfigRepository;
import app.welvolin.BannerAction;
import app.welvolin.ShareFlowCallback;
import app.welvolin.ShareOptions;

import intents.IntentUtils;
import app.events.KeyboardService;
import app.eventname.AnalyticsEvent;
import app.remoteconfig.AppConfig;
import app.remoteconfig.ValueProvider;
import app.request.InstanceHolder;
import app.request.NoRetryPolicy;
import app.request.JsonRequest;
import app.suggestions.SuggestionController;
import app.toast.KeyboardToast;

import analytics.AnalyticsLogger;
import keyboard.input.Analytics;
import template.TemplateUtils;

import kotlin.Pair;
import kotlin.Unit;

import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.media.senders.MediaSender;
import com.ixtebex.settings.SettingsStore;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import okhttp3.HttpUrl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import kotlin.jvm.functions.Function1;

import unifiedmenu.UnifiedMenuConfig;
import unifiedmenu.UnifiedMenuLauncher;
import quickmessage.QuickMessage;

import listeners.ConfigErrorListener;
import app.remoteconfig.ConfigDefinitions;
import apps.KnownApp;

public final class CricketScoreBannerController {
    /**
     * Source of the cached banner config: onConfigUpdate compares its lastUpdatedTime with the
     * menu config version, and currentTheme returns it for drawing.
     */
    public final ScoreBannerConfigRepository configCache;
    public final KeyboardService ime;
    /**
     * Carries the pending fetchScore poll; the no-arg Handler binds to the constructing thread's
     * looper. Each path that restarts polling clears it before calling fetchScore, so only one
     * poll chain is queued.
     */
    public final Handler handler;
    /**
     * Lazily inflated banner holder; startShare, setState and onConfigUpdate use it without a null
     * check, so it must be assigned before they run, while hide tolerates null.
     */
    public LazyView bannerView;
    /**
     * Group id from the menu config; sent as quick_message_group_id (as the text "null" while
     * unset, through String.valueOf) and filled in for {QUICK_MESSAGE_ID}.
     */
    public String groupId;
    /**
     * The link shares point to (the {SHARE_LINK} of quick message items). Banner share clicks do
     * nothing while it is null; onConfigUpdate sets it from the menu config.
     */
    public String shareLink;
    /**
     * Starts as Loading; getMatchInfo reads it, so the match hash and polling interval are only
     * available while it holds a Success.
     */
    public CricketScoreBannerState currentState;
    /**
     * elapsedRealtime of the last switch to Loading or Expired; setState uses it to hold back
     * other states for 60 s. It starts at 0, so before any Loading the check counts from boot.
     */
    public long lastStateChangeMillis;
    /**
     * The running share flow; startShare, share and hide cancel it before anything else replaces
     * or ends it.
     */
    public MediaSender pendingRequest;

    /**
     * Beginning in Loading means the first polls send an empty hash and wait the default 2000 ms,
     * since getMatchInfo returns null.
     */
    public CricketScoreBannerController(KeyboardService keyboardService) {
        this.ime = keyboardService;
        this.handler = new Handler();
        this.configCache = new ScoreBannerConfigRepository(keyboardService);
        timber.log.Timber.Forest.tag("CricketScoreBannerController");
        currentState = CricketScoreBannerState.Loading.INSTANCE;
    }

    /**
     * Fires each non-empty URL as a one-shot GET (method 0) with no-op listeners; a null list and
     * null or empty entries are skipped. The shared tag lets hide cancel these as well.
     */
    public static void sendRequests(ArrayList arrayList) {
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                String url = (String) it.next();
                if (url != null && url.length() != 0) {
                    Request cricketRequest = new CricketRequest(0, url, response -> { }, error -> { });
                    cricketRequest.setTag("cricket_score_banner_volley_tag");
                    // 20000 ms timeout, zero retries and no backoff, so each tracking hit is tried
                    // once.
                    cricketRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 0.0F));
                    InstanceHolder.FACTORY.getInstance().requestQueue.add(cricketRequest);
                }
            }
        }
    }


    /**
     * Queues one score request built from the live_cricket_score_url remote value, then schedules
     * itself again, so a single call keeps polling until the handler is cleared.
     */
    public final void fetchScore() {
        int defaultScoreFetchInterval = 2000;
        String baseUrl = AppConfig.getString2("live_cricket_score_url");
        String builtUrl = null;
        HttpUrl httpUrl = null;
        try {
            httpUrl = HttpUrl.get(baseUrl);
        } catch (IllegalArgumentException e) {
            // An invalid URL leaves the request URL empty
        }

        // Build the request URL
        String emptyUrl = "";
        if (httpUrl != null) {
            HttpUrl.Builder builder = httpUrl.newBuilder();
            // Each parameter is removed before it is added, so a value already present in the
            // configured base URL is replaced rather than sent twice.
            builder.removeAllQueryParameters("app_language");
            builder.addQueryParameter("app_language", "hindi");
            MatchInfo info = getMatchInfo();
            String hash;
            // No Success state, or a Success whose hash is null, sends an empty hash.
            if (info == null || (hash = info.getHash()) == null) {
                hash = "";
            }
            builder.removeAllQueryParameters("hash");
            builder.addQueryParameter("hash", hash);
            EditorInfo editorInfo = ime.getCurrentInputEditorInfo();
            if (editorInfo != null) {
                // builtUrl briefly holds the focused app's package; with no editor it stays null
                // and String.valueOf sends the text "null".
                builtUrl = editorInfo.packageName;
            }
            String activePackage = String.valueOf(builtUrl);
            builder.removeAllQueryParameters("active_package");
            builder.addQueryParameter("active_package", activePackage);
            SettingsStore settingsStore = SettingsStore.instance;
            String gaid = settingsStore.getAdvertisingId();
            builder.removeAllQueryParameters("gaid");
            builder.addQueryParameter("gaid", gaid);
            String installationId = settingsStore.getInstallationId();
            builder.removeAllQueryParameters("installation_id");
            builder.addQueryParameter("installation_id", installationId);
            builder.removeAllQueryParameters("app_version_code");
            builder.addQueryParameter("app_version_code", "11771");
            String sessionUuid = settingsStore.sessionUuid;
            builder.removeAllQueryParameters("session_uuid");
            builder.addQueryParameter("session_uuid", sessionUuid);
            String quickMessageGroupId = String.valueOf(groupId);
            builder.removeAllQueryParameters("quick_message_group_id");
            builder.addQueryParameter("quick_message_group_id", quickMessageGroupId);

            // Overwrites the package name held in builtUrl with the finished URL; when httpUrl was
            // null builtUrl is still null here and the empty URL is used.
            builtUrl = builder.toString();
        }
        String requestUrl = builtUrl != null ? builtUrl : emptyUrl;

        ConfigResponseListener configResponseListener =
                new ConfigResponseListener(this);

        ConfigErrorListener configErrorListener =
                new ConfigErrorListener(this);

        ConfigResponseParser configParser =
                new ConfigResponseParser();

        Request cricketRequest =
                new JsonRequest<>(
                        requestUrl,
                        configResponseListener,
                        configErrorListener,
                        configParser
                );
        cricketRequest.setRetryPolicy(new NoRetryPolicy(10000));
        // Same tag as the tracking requests, so hide and setState can cancel an in-flight score
        // request.
        cricketRequest.setTag("cricket_score_banner_volley_tag");
        InstanceHolder.FACTORY.getInstance().requestQueue.add(cricketRequest);

        Runnable scoreFetchRunnable =
                this::fetchScore;

        // Poll again after the match's refresh interval, but never sooner than the default
        MatchInfo info = getMatchInfo();
        // Example: an interval of 5000 waits 5000 ms, one of 500 is raised to 2000 ms, and with no
        // match info the wait is 2000 ms.
        long delay = (info != null) ? info.getPollingInterval() : defaultScoreFetchInterval;
        handler.postDelayed(scoreFetchRunnable, (delay >= defaultScoreFetchInterval) ? delay : defaultScoreFetchInterval);
    }

    /**
     * Returns the match only while the state is Success; every other state gives null.
     */
    public final MatchInfo getMatchInfo() {
        CricketScoreBannerState state = currentState;
        if (state instanceof CricketScoreBannerState.Success) {
            state.getClass();
            return ((CricketScoreBannerState.Success) state).matchInfo;
        }
        return null;
    }

    /**
     * Clears and hides the banner when it exists, then stops polling, cancels every tagged score
     * and tracking request and any share flow; a later onConfigUpdate starts polling again.
     */
    public final void hide() {
        LazyView lazyView = this.bannerView;
        if (lazyView != null) {
            CricketScoreBannerStackView view = lazyView.findInflatedView(CricketScoreBannerStackView.class);
            if (view != null) {
                view.clearAll();
            }
            this.bannerView.setVisibility(View.GONE);
        }
        this.handler.removeCallbacksAndMessages(null);
        InstanceHolder.FACTORY.getInstance().requestQueue.cancelAll("cricket_score_banner_volley_tag");
        MediaSender mediaSender = this.pendingRequest;
        if (mediaSender != null) {
            mediaSender.cancel();
        }
    }

    /**
     * Fires the action's tracking URLs after filling their placeholders, then tries the app link
     * and falls back to the web link. responseHash must be non-null.
     */
    public final void handleResponse(BannerAction response, String responseHash, Map<String, ? extends Object> extraData) {
        responseHash.getClass();
        Iterable<String> trackingUrls = response.getTrackingUrls();
        ArrayList arrayList = null;
        if (trackingUrls != null) {
            ArrayList filledUrls = new ArrayList(CollectionsKt.collectionSizeOrDefault(trackingUrls, 10));
            for (String trackingUrl : trackingUrls) {
                String filled = this.fillTemplate(trackingUrl, responseHash, extraData);
                filledUrls.add(filled);
            }
            arrayList = filledUrls;
        }
        sendRequests(arrayList);

        String appLink = response.getAppLink();
        Collection appPackages;
        boolean shared;
        // The app link is tried only when both the link and the package list are non-empty; if it
        // is skipped or openAppLink returns false, the web link opens instead.
        if (appLink != null && appLink.length() != 0
                && (appPackages = response.getAppPackages()) != null && !appPackages.isEmpty()) {
            shared = IntentUtils.openAppLink(
                            ime,
                            response.getAppLink(),
                            response.getAppPackages()
                    );
        } else {
            shared = false;
        }
        if (!shared) {
            IntentUtils.openWebLink(ime, response.getWebLink());
        }
    }

    /**
     * Builds the three fixed placeholders plus one per map entry, each key wrapped in braces, e.g.
     * key score becomes {score}, and passes both maps to TemplateUtils.fill. Keys must be Strings
     * because of the cast; a null map counts as empty, and a null activePackage is passed through
     * when no editor is focused.
     */
    public final String fillTemplate(String template, String responseHash, Map<String, ? extends Object> map) {
        String quickMessageId = this.groupId;
        EditorInfo currentInputEditorInfo = this.ime.getCurrentInputEditorInfo();
        String activePackage = currentInputEditorInfo != null ? currentInputEditorInfo.packageName : null;
        template.getClass();
        responseHash.getClass();

        Map placeholders = MapsKt.mapOf(
                new Pair<>("{QUICK_MESSAGE_ID}", quickMessageId),
                new Pair<>("{RESPONSE_HASH}", responseHash),
                new Pair<>("{ACTIVE_PACKAGE}", activePackage)
        );
        if (map == null) {
            map = MapsKt.emptyMap();
        }
        Map linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(map.size()));
        for (Map.Entry entry : map.entrySet()) {
            linkedHashMap.put("{" + (String) entry.getKey() + "}", entry.getValue());
        }

        return TemplateUtils.fill(template, placeholders, linkedHashMap);
    }

    /**
     * Shows the share spinner, cancels any earlier share flow and keeps the new one from
     * UnifiedMenuLauncher so hide or a later share can cancel it; bannerView must already be
     * assigned.
     */
    public final void startShare(final QuickMessage.Item action, final int i, Function1<? super Integer, Unit> continuation) {
        LazyView bannerViewL = this.bannerView;

        CricketScoreBannerStackView view = bannerViewL.findInflatedView(
                CricketScoreBannerStackView.class);

        if (view != null) {
            view.setShareLoading(true);
        }
        MediaSender mediaSender = this.pendingRequest;
        if (mediaSender != null) {
            mediaSender.cancel();
        }
        this.pendingRequest =
                UnifiedMenuLauncher.launch(
                        this.ime,
                        action,
                        i,
                        new ShareFlowCallback(action, i, this),
                        new BannerShareDoneAction(this),
                        continuation);
    }

    /**
     * Loading always replaces the state and restarts the 60 s timer, and Success always replaces
     * it without touching the timer. Any other state is gated: over a Success it is dropped, or
     * becomes Expired once that Success is older than 60 s; over a non-Success it takes effect
     * only 60 s after the last Loading or Expired. Example: an error 30 s after Loading is ignored
     * and Loading stays; at 61 s it is shown. The view always receives currentState, even when it
     * did not change.
     */
    public final void setState(CricketScoreBannerState state) {
        if (state instanceof CricketScoreBannerState.Loading) {
            this.lastStateChangeMillis = SystemClock.elapsedRealtime();
            currentState = state;

        } else if (state instanceof CricketScoreBannerState.Success) {
            currentState = state;

        } else {
            if (currentState instanceof CricketScoreBannerState.Success) {
                // A shown score is only marked expired once it is older than a minute
                long timeSinceSuccess = SystemClock.elapsedRealtime() - currentState.timestampMillis;

                if (timeSinceSuccess > 60000L) {
                    this.lastStateChangeMillis = SystemClock.elapsedRealtime();
                    currentState = CricketScoreBannerState.Expired.INSTANCE;
                }

            } else {
                long timeSinceLastChange = SystemClock.elapsedRealtime() - this.lastStateChangeMillis;
                if (timeSinceLastChange > 60000L) {
                    // With polling stopped the error stays until onActionClick, onBannerClick or
                    // onConfigUpdate fetches again.
                    handler.removeCallbacksAndMessages(null);
                    InstanceHolder.FACTORY.getInstance().requestQueue.cancelAll("cricket_score_banner_volley_tag");
                    currentState = state;
                }
            }
        }

        // inflateView creates the banner when needed, so bannerView must be assigned before any
        // state arrives.
        CricketScoreBannerStackView view = bannerView.inflateView(CricketScoreBannerStackView.class);
        view.setNextState(currentState);
    }

    /**
     * Commits the text after two newlines when a character precedes the cursor, so it starts its
     * own paragraph; an empty field, or a null from getTextBeforeCursor, gets the text alone.
     */
    public final void insertText(String text) {
        SuggestionController suggestionController = this.ime.suggestionController;

        boolean hasTextBeforeCursor;
        CharSequence textBeforeCursor = suggestionController.inputConnection.getTextBeforeCursor(1);
        hasTextBeforeCursor = (textBeforeCursor == null ? 0 : textBeforeCursor.length()) > 0;

        if (hasTextBeforeCursor) {
            suggestionController.commitText("\n\n" + text);
        } else {
            suggestionController.commitText(text);
        }
        this.ime.onTextCommitted();
    }

    /**
     * Cancels any share flow, then sends the default text through the system share sheet when
     * CRICKET_SHARE_USE_SHARE_SHEET is on; otherwise types it into the field, using
     * getWhatsappShareText when the focused package is among KnownApp.WHATSAPP's package names.
     */
    public final void share(ShareOptions shareOptions) {
        MediaSender mediaSender = this.pendingRequest;
        if (mediaSender != null) {
            mediaSender.cancel();
        }

        EditorInfo currentInputEditorInfo = this.ime.getCurrentInputEditorInfo();
        String packageName = currentInputEditorInfo != null ? currentInputEditorInfo.packageName : null;
        if (AppConfig.getBoolean(ConfigDefinitions.CRICKET_SHARE_USE_SHARE_SHEET)) {
            String text = shareOptions.getDefaultShareText();
            Intent data = new Intent("android.intent.action.SEND");
            data.setType("text/plain");
            data.addFlags(268435456);
            data.putExtra("android.intent.extra.TEXT", text);
            try {
                this.ime.startActivity(data);
            } catch (ActivityNotFoundException e) {
                // With no activity to take the share only a toast is shown; the share events below
                // are still logged.
                KeyboardToast.showText("No app found to share to.");
            }
        } else if (ArraysKt.contains(KnownApp.WHATSAPP.getPackageNames(), packageName)) {
            insertText(shareOptions.getWhatsappShareText());
        } else {
            insertText(shareOptions.getDefaultShareText());
        }
        Bundle bundle = new Bundle();
        bundle.putString("used_in_app", packageName);
        AnalyticsEvent event = AnalyticsEvent.CRICKET_BANNER_SHARE;
        AnalyticsLogger.logEventWithBundle(event, bundle);
        // Logged to both analytics sinks; the second gets an empty string where the package is
        // unknown.
        Analytics.track(event, "used_in_app", packageName != null ? packageName : "");
    }

    /**
     * Called to show the banner: stores group id and share link, refreshes or preloads the banner
     * config, resets to Loading unless a recent Success is on screen, restarts polling and makes
     * the banner visible.
     */
    public final void onConfigUpdate(UnifiedMenuConfig config) {
        config.getClass();
        this.groupId = config.getGroupId();
        this.shareLink = config.getShareLink();
        long configVersion = config.getVersion();
        configCache.getClass();
        // A newer config is fetched only when its version is strictly newer. An equal or older version
        // just warms the cached config's logos.
        if (configVersion > ScoreBannerConfigRepository.loadCachedConfig().lastUpdatedTime) {
            timber.log.Timber.Forest.d("New config found");
            String savedGroupId = this.groupId;
            // A newer config can only be fetched with a group id; a null one throws here before
            // fetchConfig.
            savedGroupId.getClass();
            configCache.fetchConfig(config.getVersion(), savedGroupId);
        } else {
            timber.log.Timber.Forest.d("Config is latest");
            configCache.preloadLogos();
        }
        CricketScoreBannerState state = currentState;
        // Example: a Success shown 30 s ago stays on screen while the new poll runs; one 90 s old
        // is replaced by Loading.
        if (!(state instanceof CricketScoreBannerState.Success)
                || SystemClock.elapsedRealtime() - state.timestampMillis > 60000L) {
            setState(CricketScoreBannerState.Loading.INSTANCE);
        }
        // Clearing first keeps a single poll chain when the banner is shown again while already
        // polling.
        handler.removeCallbacksAndMessages(null);
        fetchScore();
        LazyView lazyView = this.bannerView;
        lazyView.setVisibility(View.VISIBLE);

        AnalyticsLogger.logEvent(AnalyticsEvent.CRICKET_SCORE_BANNER_SHOWN);

        // When setState was skipped above, this is the only push of the kept Success to the view.
        bannerView.inflateView(CricketScoreBannerStackView.class).setNextState(
                currentState);
    }

    /** The colors the banner draws with come from the cached banner config. */
    public final Config currentTheme() {
        return ScoreBannerConfigRepository.loadCachedConfig();
    }

    /** A tap on the banner fetches the score at once instead of waiting for the next poll. */
    public final void onBannerClick() {
        handler.removeCallbacksAndMessages(null);
        fetchScore();
    }

    /** The action button of the error states: show Loading and fetch again right away. */
    public final void onActionClick() {
        setState(CricketScoreBannerState.Loading.INSTANCE);
        handler.removeCallbacksAndMessages(null);
        fetchScore();
    }

    /** Reports a tap on a clickable ad shown in the banner. */
    public final void onAdTapped(AdInfo ad, String matchId, boolean isLive) {
        AnalyticsLogger.logEventWithBundle(AnalyticsEvent.CRICKET_BANNER_AD_TAPPED, adBundle(ad, matchId, isLive));
    }

    /** Reports an ad whose image loaded and is now shown in the banner. */
    public final void onAdLoaded(AdInfo ad, String matchId, boolean isLive) {
        AnalyticsLogger.logEventWithBundle(AnalyticsEvent.CRICKET_BANNER_AD_LOADED, adBundle(ad, matchId, isLive));
    }

    /**
     * Shared payload for both ad events: the ad URL, match id and live flag.
     */
    private static Bundle adBundle(AdInfo ad, String matchId, boolean isLive) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_url", ad.getUrl());
        bundle.putString("match_id", matchId);
        bundle.putBoolean("is_live", isLive);
        return bundle;
    }

    /**
     * Score endpoints offered as ValueProvider options: getValue gives the endpoint URL and
     * getOptionDescription the constant name, e.g. LIVE_V3 is described as LIVE_V3.
     */
    public enum ScoreApiEndpoint implements ValueProvider<String> {
        LIVE_V5("https://score.api.example/v5/score"),
        LIVE_V4("https://score.api.example/v4/score"),
        LIVE_V3("https://score.api.example/v3/score"),
        LIVE_V2("https://score.api.example/v2/score"),
        LIVE_V1("https://score.api.example/v1/score"),
        TEST("https://score.api.example/test/score");

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
        private final String value;

        ScoreApiEndpoint(String str) {
            this.value = str;
        }

        public static EnumEntries<ScoreApiEndpoint> getEntries() {
            return $ENTRIES;
        }

        public String getOptionDescription() {
            return name();
        }

        @Override
        public String getValue() {
            return this.value;
        }
    }

    /**
     * Share dialog styles with their string forms; getString returns the form, e.g.
     * FULLSCREEN_DIALOG gives fullscreen_dialog.
     */
    public enum ShareDialogStyle {
        NORMAL_DIALOG("normal_dialog"),
        FULLSCREEN_DIALOG("fullscreen_dialog"),
        DIRECT_SEND_FIRST("direct_send_first");

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
        public static final Companion Companion = new Companion();
        private final String string;

        ShareDialogStyle(String string) {
            this.string = string;
        }

        public static EnumEntries<ShareDialogStyle> getEntries() {
            return $ENTRIES;
        }

        public final String getString() {
            return this.string;
        }

        public static final class Companion {
        }
    }
}
