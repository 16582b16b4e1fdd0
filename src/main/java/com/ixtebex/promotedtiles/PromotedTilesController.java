package com.ixtebex.promotedtiles;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import app.callbacks.AppCachePrefs;
import app.callbacks.CommitTileRunnable;
import app.callbacks.ControllerBinder;
import app.callbacks.DelayedTask;
import app.callbacks.LoadTilesTask;
import app.callbacks.NameMatchComparator;
import app.callbacks.PillSelection;
import app.callbacks.PromotedTileFetcher;
import app.callbacks.ScoreDescComparator;
import app.callbacks.TaskContinuation;
import app.callbacks.TileStyleRunnable;
import app.callbacks.TilesConfigCache;
import app.callbacks.TilesLayoutListener;
import app.callbacks.TilesLoadCallback;
import app.callbacks.TilesPage;
import app.callbacks.TilesResponseHandler;
import app.callbacks.UsageDescComparator;
import app.common2.MainThreadUtils;
import app.events.KeyboardService;
import app.language.LayoutVariant;
import app.module.AppModule;
import app.network.CancelByTagTask;
import app.network.ContentType;
import app.network.HttpMethod;
import app.network.IgnoreResponse;
import app.network.NetworkException;
import app.network.NetworkHolder;
import app.network.ParsingException;
import app.network.Request;
import app.remoteconfig.AppConfig;
import app.remoteconfig2.Flow;
import app.ui.tiles.TileType;

import com.ixtebex.promotedtiles.campaign.PillCampaign;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import common.MoshiProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.SerializationException;

import okhttp3.HttpUrl;
import okio.BufferedSource;

import requests.RequestRunnable;

import timber.log.Timber;

/**
 * Promoted tiles shown above the keyboard for what the user types. A query that a campaign of the
 * tiles config applies to is posted to that campaign's tiles server; the answer is a page of app
 * suggestions with pills leading to further pages. Pages are kept by key, so back navigation and
 * repeated pills need no new request. When the server fails, installed apps matching the query
 * are shown instead. Everything runs on the main thread.
 */
public final class PromotedTilesController {
    /** Tag of tiles page requests, so a newer query can cancel them. */
    public static final String REQUEST_TAG = "promoted_tiles";
    private static final String TRACKING_TAG = "promoted_tiles_tracking";
    private static final String CONFIG_TAG = "promoted_tiles_config";
    private static final long REQUEST_TIMEOUT_MS = 5000L;
    /** Typing pause before a query is sent. */
    private static final long LOAD_DELAY_MS = 300L;
    /** Pause before tiles of a query no campaign applies to are hidden. */
    private static final long HIDE_DELAY_MS = 200L;
    private static final int MAX_LOCAL_APPS = 8;

    public final KeyboardService context;
    public final CoroutineScope coroutineScope;
    public final RequestFlow requestFlow;
    public final ResponseFlow responseFlow;
    /** Pages received so far, by page key (the query for a first page, the URL for a pill's). */
    public final HashMap<String, TilesPage> tilesByKey = new HashMap<>();
    /** The tiles view, once inflated; see {@link #attachView(View)}. */
    public View lazyView;
    /** Keyboard layout variant the tiles were laid out for. */
    public LayoutVariant layoutVariant;
    /** Query the shown or requested tiles belong to. */
    public String appliedQuery;
    /** Last query whose tiles were closed or replaced by local apps, so it is handled once. */
    public String lastQuery;
    public TilesPage currentTiles;
    public TilesPageRequest pendingRequest;
    public PageState pageState = PageState.KeyboardPage.INSTANCE;
    /** Layout the current campaign asks for. */
    public TileType tileType;
    public TilesUiState uiState = TilesUiState.Hidden.INSTANCE;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TilesConfigCache configCache;

    public PromotedTilesController(KeyboardService context, CoroutineScope coroutineScope) {
        this.context = context;
        this.coroutineScope = coroutineScope;
        this.requestFlow = new RequestFlow();
        this.responseFlow = new ResponseFlow();
    }

    /** Takes the inflated tiles view: binds this controller to it and tracks its layout. */
    public final void attachView(View view) {
        this.lazyView = view;
        if (view instanceof PromotedTilesView) {
            new ControllerBinder(this).accept(view);
        }
        view.addOnLayoutChangeListener(new TilesLayoutListener(this));
        view.setVisibility(uiState instanceof TilesUiState.Content ? View.VISIBLE : View.GONE);
    }

    /**
     * Called when the typed query changes. The first campaign that applies to the current app and
     * query loads tiles after a short pause; with none, the tiles are hidden after a short pause
     * unless a newer query arrives first.
     */
    public final void onQueryChanged(String query) {
        if (Intrinsics.areEqual(query, appliedQuery)) {
            return;
        }
        appliedQuery = query;
        cancelRequests(true);
        clearPendingRequest();
        PromotedTileCampaignModel campaign = findCampaign(currentPackageName(), query);
        if (campaign == null) {
            handler.postDelayed(new DelayedTask(this, 0, query), HIDE_DELAY_MS);
            return;
        }
        tileType = TileType.fromValue(campaign.tileType);
        handler.postDelayed(new LoadTilesTask(coroutineScope, this, campaign, EmptyList.INSTANCE, null, query),
                LOAD_DELAY_MS);
    }

    public final boolean isCurrentQuery(String query) {
        return Intrinsics.areEqual(query, appliedQuery);
    }

    /** Posts the query pageKey to the campaign's tiles server as the first page of the query. */
    public final void loadTiles(PromotedTileCampaignModel campaign, List selections, String previousPage, String pageKey) {
        PromotedTileRequestModel body = new PromotedTileRequestModel(pageKey, currentPackageName(), campaign.id,
                Locale.getDefault().toLanguageTag());
        TilesPageRequest pageRequest = new TilesPageRequest(pageKey, previousPage, (List<PillSelection>) selections, null);
        pendingRequest = pageRequest;
        Request<PromotedTilesResponse> request = new Request<>(HttpMethod.POST, campaign.url,
                new Request.RequestBody.StringBody(new PromotedTileFetcher(this, body)), ContentType.JSON,
                MapsKt.emptyMap(), REQUEST_TAG, null, REQUEST_TIMEOUT_MS, REQUEST_TIMEOUT_MS, REQUEST_TIMEOUT_MS, 0L,
                new ResponseParser(responseFlow), new TilesResponseHandler(this, pageKey, pageRequest),
                new TilesLoadCallback(this, pageKey, selections, previousPage));
        enqueue(request);
    }

    /**
     * Opens the page of a clicked pill: from the stored pages when it was fetched before, else from
     * the server. False when the pill leads to no valid URL.
     */
    public final boolean tryShowCampaign(PillCampaign campaign) {
        HttpUrl url = campaign.url();
        if (url == null) {
            return false;
        }
        cancelRequests(false);
        TilesPageRequest pageRequest = new TilesPageRequest(url.toString(), campaign.page.key, campaign.selections(),
                campaign.pill);
        TilesPage stored = tilesByKey.get(pageRequest.key);
        if (stored != null) {
            clearPendingRequest();
            selectCampaign(stored, pageRequest.selection());
            return true;
        }
        pendingRequest = pageRequest;
        Request<PromotedTilesResponse> request = new Request<>(HttpMethod.GET, url.toString(), null, ContentType.JSON,
                MapsKt.emptyMap(), REQUEST_TAG, null, REQUEST_TIMEOUT_MS, REQUEST_TIMEOUT_MS, REQUEST_TIMEOUT_MS, 0L,
                new ResponseParser(responseFlow), new TilesResponseHandler(this, appliedQuery, pageRequest),
                new TaskContinuation(this, 0, pageRequest));
        enqueue(request);
        return true;
    }

    /**
     * Shows page: its first valid suggestion of an installed app (else its first valid one) is
     * the selected tile. A page with no valid suggestion hides the tiles.
     */
    public final void selectCampaign(TilesPage page, PillSelection selection) {
        AppSuggestionModel selected = null;
        AppSuggestionModel firstValid = null;
        List<AppSuggestionModel> suggestions = page.response.suggestions;
        if (suggestions != null) {
            for (AppSuggestionModel suggestion : suggestions) {
                if (suggestion == null || !suggestion.isValid()) {
                    continue;
                }
                if (firstValid == null) {
                    firstValid = suggestion;
                }
                if (hasInstalledPackage(suggestion)) {
                    selected = suggestion;
                    break;
                }
            }
        }
        if (selected == null) {
            selected = firstValid;
        }
        if (selected == null) {
            hideTiles();
            return;
        }
        currentTiles = page;
        Ref.ObjectRef pageKey = new Ref.ObjectRef();
        pageKey.element = page.key;
        new TileStyleRunnable(this, appliedQuery, selected, pageKey, selection, page.response).run();
    }

    /** Makes state the shown one and hands it to the tiles view. */
    public final void dispatchState(TilesUiState state) {
        uiState = state;
        View view = lazyView;
        if (view == null) {
            return;
        }
        if (view instanceof PromotedTilesView) {
            ((PromotedTilesView) view).render(state);
        }
        view.setVisibility(state instanceof TilesUiState.Content ? View.VISIBLE : View.GONE);
    }

    public final void hideTiles() {
        cancelRequests(false);
        clearPendingRequest();
        currentTiles = null;
        dispatchState(TilesUiState.Hidden.INSTANCE);
    }

    /**
     * Cancels the tiles requests in flight; with cancelScheduled, also the loads and hides still
     * waiting for their pause.
     */
    public final void cancelRequests(boolean cancelScheduled) {
        MainThreadUtils.runOnMainThread(new CancelByTagTask(NetworkHolder.getRequestQueue(), REQUEST_TAG));
        if (cancelScheduled) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public final void clearPendingRequest() {
        pendingRequest = null;
    }

    /**
     * Opens a clicked suggestion (its click URL, else the app itself), reports the click and then
     * closes the keyboard if the query is still current.
     */
    public final void onSuggestionClicked(AppSuggestionModel suggestion) {
        if (suggestion == null) {
            return;
        }
        sendImpressions(suggestion.clickUrls != null ? suggestion.clickUrls : EmptyList.INSTANCE);
        Intent intent = null;
        if (suggestion.clickUrl != null && suggestion.clickUrl.length() != 0) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(suggestion.clickUrl));
        } else if (suggestion.packageName != null) {
            intent = context.getPackageManager().getLaunchIntentForPackage(suggestion.packageName);
        }
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "No activity for promoted tile %s", suggestion);
            return;
        }
        handler.post(new CommitTileRunnable(this, appliedQuery, null));
    }

    /** Reports a closed tile and hides the tiles of the current query. */
    public final void trackClose(List<String> closeTracking) {
        sendImpressions(closeTracking != null ? closeTracking : EmptyList.INSTANCE);
        lastQuery = appliedQuery;
        hideTiles();
    }

    public final void trackImpressions(List<String> urls) {
        sendImpressions(urls);
    }

    /** Pings each tracking URL once with a GET; answers are ignored and failures only logged. */
    public static final void sendImpressions(List<String> urls) {
        for (String url : urls) {
            if (url == null || HttpUrl.parse(url) == null) {
                continue;
            }
            Request<Object> request = new Request<>(HttpMethod.GET, url, null, ContentType.JSON, MapsKt.emptyMap(),
                    TRACKING_TAG, null, REQUEST_TIMEOUT_MS, REQUEST_TIMEOUT_MS, REQUEST_TIMEOUT_MS, 0L,
                    new IgnoreResponse(), new IgnoreResponse(), new TrackingErrorLogger(url));
            enqueue(request);
        }
    }

    /** Logs a failed tiles request; an unparseable answer is also reported to crash reporting. */
    public static final void logParseError(NetworkException exception) {
        if (exception instanceof ParsingException) {
            AppModule.getFirebaseCrashlytics().recordException(exception);
        }
        Timber.w(exception, "Promoted tiles request failed");
    }

    /**
     * Shows installed apps whose label matches the current query, best match first and then the
     * most popular, as a page of the query. Hides the tiles when none matches.
     */
    public final void showLocalApps(String previousPage, List selections) {
        String query = appliedQuery;
        if (query == null || query.trim().length() == 0) {
            hideTiles();
            return;
        }
        String needle = query.trim().toLowerCase(Locale.ROOT);
        AppCachePrefs prefs = new AppCachePrefs(context);
        ArrayList<LocalAppModel> apps = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs.launchablePrefs.getAll().entrySet()) {
            if (!(entry.getValue() instanceof String)) {
                continue;
            }
            // Stored as "className!label" under the package name, with "@" appended for an
            // activity other than the package's default one.
            String value = (String) entry.getValue();
            int separator = value.indexOf('!');
            if (separator < 0) {
                continue;
            }
            String label = value.substring(separator + 1);
            String name = label.trim().toLowerCase(Locale.ROOT);
            int score = name.startsWith(needle) ? 2 : name.contains(needle) ? 1 : 0;
            if (score == 0) {
                continue;
            }
            String key = entry.getKey();
            String packageName = key.endsWith("@") ? key.substring(0, key.length() - 1) : key;
            int usage = prefs.nonLaunchablePrefs.getInt(packageName, 0);
            apps.add(new LocalAppModel(packageName, value.substring(0, separator), label, score, usage));
        }
        if (apps.isEmpty()) {
            hideTiles();
            return;
        }
        Comparator byName = new NameMatchComparator(new ScoreDescComparator(), needle);
        Collections.sort(apps, byName.thenComparing(new UsageDescComparator()));
        ArrayList<AppSuggestionModel> suggestions = new ArrayList<>();
        for (LocalAppModel app : apps.subList(0, Math.min(MAX_LOCAL_APPS, apps.size()))) {
            suggestions.add(new AppSuggestionModel(app.packageName, app.name, null, null, null, null, null, null));
        }
        PromotedTilesResponse response = new PromotedTilesResponse(0, suggestions, null, null, null);
        TilesPage page = new TilesPage(query, previousPage,
                selections != null ? (List<PillSelection>) selections : new ArrayList<>(), response);
        tilesByKey.put(page.key, page);
        selectCampaign(page, null);
    }

    /** True when the suggestion's app is one of the installed apps (the service's InstalledAppsCache). */
    public final boolean hasInstalledPackage(AppSuggestionModel suggestion) {
        return suggestion.packageName != null && context.installedAppsCache.packages.contains(suggestion.packageName);
    }

    /**
     * Asks the tiles config server (the tiles_config_url config key; empty asks nothing) for the
     * campaigns, which the config cache stores and puts in use.
     */
    public final void fetchConfig() {
        HttpUrl url = HttpUrl.parse(AppConfig.getString2("tiles_config_url"));
        Flow<List<PromotedTileCampaignModel>> flow = tilesConfig();
        if (url == null || flow == null) {
            return;
        }
        Function1<BufferedSource, Flow.Entry> parser = source -> {
            try {
                Flow.Entry entry = flow.parse(source.readUtf8());
                if (entry == null) {
                    throw new JsonDataException("Unreadable tiles config");
                }
                return entry;
            } catch (IOException e) {
                throw new JsonDataException("Unreadable tiles config", e);
            }
        };
        Function1<Flow.Entry, Unit> onConfig = entry -> {
            flow.store(entry, url);
            flow.flush();
            return Unit.INSTANCE;
        };
        enqueue(new Request<>(HttpMethod.GET, url.toString(), null, ContentType.JSON, MapsKt.emptyMap(), CONFIG_TAG,
                null, REQUEST_TIMEOUT_MS, REQUEST_TIMEOUT_MS, REQUEST_TIMEOUT_MS, 0L, parser, onConfig,
                new TrackingErrorLogger(url.toString())));
    }

    /** The tiles campaign config, or null when it can't be read. */
    private Flow<List<PromotedTileCampaignModel>> tilesConfig() {
        try {
            if (configCache == null) {
                configCache = new TilesConfigCache();
            }
        } catch (SerializationException e) {
            Timber.e(e, "Tiles config can't be read");
            return null;
        }
        return configCache.configCache;
    }

    private String currentPackageName() {
        EditorInfo info = context.getCurrentInputEditorInfo();
        return info != null ? info.packageName : null;
    }

    /** First campaign of the tiles config that applies to packageName and query, or null. */
    private PromotedTileCampaignModel findCampaign(String packageName, String query) {
        Flow<List<PromotedTileCampaignModel>> flow = tilesConfig();
        if (query == null || flow == null) {
            return null;
        }
        flow.ensureLoaded();
        Flow.Snapshot snapshot = flow.latest;
        if (snapshot == null || !(snapshot.value instanceof List)) {
            return null;
        }
        for (Object item : (List<?>) snapshot.value) {
            if (item instanceof PromotedTileCampaignModel
                    && ((PromotedTileCampaignModel) item).appliesTo(packageName, query)) {
                return (PromotedTileCampaignModel) item;
            }
        }
        return null;
    }

    private static void enqueue(Request<?> request) {
        MainThreadUtils.runOnMainThread(new RequestRunnable(request, 1, NetworkHolder.getRequestQueue()));
    }

    /** Writes a tiles request model as the JSON body the tiles server takes. */
    public static final class RequestFlow {
        private final JsonAdapter<PromotedTileRequestModel> adapter =
                MoshiProvider.moshi.adapter(PromotedTileRequestModel.class);

        public final String toJson(PromotedTileRequestModel request) {
            return adapter.toJson(request);
        }
    }

    /** Reads a tiles server answer, given as a JSON tree (maps, lists and values). */
    public static final class ResponseFlow {
        private final JsonAdapter<PromotedTilesResponse> adapter =
                MoshiProvider.moshi.adapter(PromotedTilesResponse.class);

        /** The response, or null for a JSON null. */
        public final PromotedTilesResponse parse(Object json) {
            return adapter.fromJsonValue(json);
        }
    }

    /** Response parser of tiles requests: the body as a JSON tree, read by a ResponseFlow. */
    private static final class ResponseParser implements Function1<BufferedSource, PromotedTilesResponse> {
        private final ResponseFlow responseFlow;

        ResponseParser(ResponseFlow responseFlow) {
            this.responseFlow = responseFlow;
        }

        @Override
        public PromotedTilesResponse invoke(BufferedSource source) {
            Object tree;
            try {
                tree = JsonReader.of(source).readJsonValue();
            } catch (IOException e) {
                throw new JsonDataException("Unreadable promoted tiles response", e);
            }
            PromotedTilesResponse response = responseFlow.parse(tree);
            if (response == null) {
                throw new JsonDataException("Couldn't parse into PromotedTilesResponse");
            }
            return response;
        }
    }

    /** Error listener of tracking pings and config fetches: logs the failed URL. */
    private static final class TrackingErrorLogger implements Function1<NetworkException, Unit> {
        private final String url;

        TrackingErrorLogger(String url) {
            this.url = url;
        }

        @Override
        public Unit invoke(NetworkException exception) {
            Timber.w(exception, "Request failed: %s", url);
            return Unit.INSTANCE;
        }
    }
}
