/*
 * Drives the emoji search panel of the keyboard. prepareResultsHeight creates the tracker, starts
 * the engine's one-time init job and wires the grid and adapter into the results list.
 * onQueryChanged and onQueryPrepared then call search, which cancels any running search job and
 * either loads recent emojis for an empty query or launches a SearchTask whose results reach
 * SearchResultsUpdater. reset empties the adapter, uploads the collected search history when
 * tracking is enabled, clears the current query and cancels the search job. The engine's jobs live
 * on KeyboardView.lorneLioEngine, and SearchTracker keeps its history and flags in static fields,
 * so that state is shared across presenter instances.
 */
package lornelio;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.backend.ApiHeaders;

import kotlin.collections.MapsKt;

import kotlin.collections.CollectionsKt;

import com.ixtebex.settings.SettingsStore;
import com.android.volley.Response;

import app.remoteconfig.AppConfig;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScopeKt;

import engine.EmojiSearchEngine;
import engine.InitTask;
import engine.SearchTask;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import keyboard.KeyboardView;

import timber.log.Timber;

import app.mediasearch.MediaSearchController;

import com.android.volley.Request;

import velrenix.RecentEmojis;

import app.request.JsonRequest;
import requests.RequestManager;
import requests.TimeoutPolicy;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.CoroutineDispatcher;

import keyboard.ui.KeyboardEvent;

import kotlin.text.StringsKt;

import tracking.SearchTracker;
import tracking.UploadSuccessListener;

/**
 * Presenter for the emoji search panel. resultsAdapter and layoutManager must be assigned before
 * prepareResultsHeight, search results or reset, or those throw.
 */
public final class LorneLioPresenter extends MediaSearchController<KeyboardEvent.LorneLioParams> {
    public SearchResultsAdapter resultsAdapter;
    public GridLayoutManager layoutManager;
    public SearchTracker tracker;
    /**
     * Height threshold below which the grid drops to a single span; prepareResultsHeight compares
     * it with KeyboardView.getAvailableHeight.
     */
    public int heightOfTwoRowResults;
    /**
     * Number of emojis per row when results are regrouped, and the minimum item count that the
     * single-span list is padded to.
     */
    public int columnCount;
    public final KeyboardView kbdView;

    public LorneLioPresenter(KeyboardView kbdView) {
        this.kbdView = kbdView;
    }

    /**
     * Appends DummyItem placeholders until the list holds at least i items. For example, i = 8
     * with 5 items adds 3, while a list that already has 8 or more items is left unchanged.
     */
    public static void padWithDummies(int i, ArrayList arrayList) {
        int max = Math.max(0, i - arrayList.size());
        if (max > 0) {
            ArrayList arrayList2 = new ArrayList(max);
            for (int i2 = 0; i2 < max; i2++) {
                arrayList2.add(new SearchResultsAdapter.DummyItem());
            }
            arrayList.addAll(arrayList2);
        }
    }

    @Override
    public final void onQueryPrepared(String str) {
        SearchTracker searchTracker = this.tracker;
        // Prepared queries are searched only while analytics tracking is on, matching
        // onQueryChanged, which skips non-blank queries in that case.
        if (searchTracker != null && SearchTracker.enabled) {
            // Passing true makes search hand false to SearchTask, the opposite of what the
            // onQueryChanged path passes.
            search(str, true);
        }
    }

    @Override
    public final void reset() {
        super.reset();
        SearchResultsAdapter searchResultsAdapter = this.resultsAdapter;
        if (searchResultsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLorneLioResultsAdapter");
            throw null;
        }
        // Clears the shown results before any history upload work starts.
        searchResultsAdapter.items = SearchResultsAdapter.wrapEmojis(CollectionsKt.emptyList());
        searchResultsAdapter.notifyDataSetChanged();
        // History is uploaded only when a result update has set currentQuery since the last reset.
        // currentQuery is then nulled whether or not tracking is enabled.
        if (this.tracker != null && SearchTracker.currentQuery != null) {
            ArrayList arrayList = SearchTracker.history;
            if (SearchTracker.enabled) {
                // Iterate over a copy so that empty entries can be removed from the history.
                for (Iterator it2 = CollectionsKt.toList(arrayList).iterator(); it2.hasNext();) {
                    SearchTracker.SearchHistoryEntry entry = (SearchTracker.SearchHistoryEntry) it2.next();
                    if (entry.query.length() == 0) {
                        arrayList.remove(entry);
                        continue;
                    }
                    // Each remaining entry becomes one JSON POST (Volley method 1) carrying the
                    // installation, session, query, comma-joined emojis used, whether results were
                    // shown, and the experiment group from remote config.
                    Map body = MapsKt.createMapBuilder();
                    body.put("current_app_version", 11771);
                    SettingsStore appSettings = SettingsStore.instance;
                    body.put("installation_id", appSettings.getInstallationId());
                    body.put("language", "hindi");
                    body.put("keyboard_session_uuid", appSettings.sessionUuid);
                    body.put("query", entry.query);
                    body.put("emojis_used", CollectionsKt.joinToString(entry.emojisUsed, ",", "", "", -1, "...", null));
                    body.put("result_shown", entry.resultShown);
                    body.put("exp_group", AppConfig.getString2("emoji_search_map_exp_group"));
                    Map builtBody = MapsKt.build(body);
                    UploadSuccessListener successListener = new UploadSuccessListener(entry);
                    // Upload failures are only logged here.
                    Response.ErrorListener errorListener = error -> Timber.w(error, "Emoji search analytics upload failed");
                    Object headers = ApiHeaders.DEFAULT;
                    Request request = new JsonRequest(1, "https://analytics.example/rest/v1/emoji_search_analytics",
                            builtBody, successListener, errorListener, (Map) headers, false);
                    // The tag lets Volley cancel these requests as a group, and the retry policy
                    // uses a 20000 ms timeout.
                    request.setTag("LorneLioAnalytics");
                    request.setRetryPolicy(new TimeoutPolicy(20000));
                    RequestManager.instance.getClient().queue.add(request);
                }
            }
            SearchTracker.currentQuery = null;
        }
        // Cancels any search still running after the list has been cleared.
        Job searchJob = kbdView.lorneLioEngine.searchJob;
        if (searchJob != null) {
            searchJob.cancel(null);
        }
    }

    @Override
    public final void onQueryChanged(String str) {
        SearchTracker searchTracker = this.tracker;
        // With tracking enabled, typed non-blank text is not searched here; those searches come
        // through onQueryPrepared instead. Blank text, or any text while tracking is off, is
        // searched immediately.
        if ((searchTracker != null) && SearchTracker.enabled && !StringsKt.isBlank(str)) {
            return;
        }
        search(str, false);
    }

    @Override
    public final int prepareResultsHeight() {
        // A fresh tracker is made each time the panel is prepared, while the static enabled flag
        // is read again from remote config.
        this.tracker = new SearchTracker();
        SearchTracker.enabled = AppConfig.getBoolean("log_emoji_search_analytics_v3");
        KeyboardView keyboardView = this.kbdView;
        EmojiSearchEngine searchEngine = keyboardView.lorneLioEngine;
        // The engine's init job is launched on the IO dispatcher only once, and later calls reuse
        // it. search refuses non-empty queries until this job exists.
        if (searchEngine.initJob == null) {
            CoroutineDispatcher scheduler = Dispatchers.getDefault();
            searchEngine.initJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitTask(searchEngine, null));
        }
        Timber.d("availableHeight: %s heightOfTwoRowResults: %s", keyboardView.getAvailableHeight(), heightOfTwoRowResults);
        GridLayoutManager gridLayoutManager = this.layoutManager;
        if (gridLayoutManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLayoutManager");
            throw null;
        }
        // Uses one span when the keyboard height is below the two-row threshold and two otherwise;
        // for example, height 300 with threshold 400 gives 1. SearchResultsUpdater reads this span
        // count to decide how to arrange items.
        gridLayoutManager.setSpanCount(keyboardView.getAvailableHeight() < heightOfTwoRowResults ? 1 : 2);
        RecyclerView c = getRvResults();
        GridLayoutManager gridLayoutManager2 = this.layoutManager;
        if (gridLayoutManager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLayoutManager");
            throw null;
        }
        c.setLayoutManager(gridLayoutManager2);
        RecyclerView c2 = getRvResults();
        SearchResultsAdapter searchResultsAdapter = this.resultsAdapter;
        if (searchResultsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLorneLioResultsAdapter");
            throw null;
        }
        c2.setAdapter(searchResultsAdapter);
        getRvResults().setHasFixedSize(true);
        // With no item animator, the notifyItemChanged calls from removeDeletedItems rebind rows
        // without change animations.
        getRvResults().setItemAnimator(null);
        getRvResults().setItemViewCacheSize(2);
        return -2;
    }

    /**
     * Shows the loading state and cancels the previous search so only the newest query delivers
     * results, then fills the list through a SearchResultsUpdater bound to this query. The flag z
     * is inverted before it reaches SearchTask.
     */
    public final void search(String str, boolean z) {
        setLoading(true);
        EmojiSearchEngine searchEngine = this.kbdView.lorneLioEngine;
        boolean z2 = !z;
        SearchResultsUpdater updater = new SearchResultsUpdater(this, str);
        Job searchJob = searchEngine.searchJob;
        if (searchJob != null) {
            searchJob.cancel(null);
        }
        if (str.length() == 0) {
            boolean initialized = RecentEmojis.initialized;
            // Recent emojis are loaded and passed straight to the updater, so this path finishes
            // on the calling thread.
            updater.invoke(RecentEmojis.Loader.load(searchEngine.context));
        } else {
            // Without an init job (prepareResultsHeight not yet run), a non-empty query returns here and no
            // search starts.
            if (searchEngine.initJob == null) {
                return;
            }
            // The search runs on the default dispatcher, and its job is stored so that the next
            // search or reset can cancel it.
            searchEngine.searchJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchTask(searchEngine, z2, str, updater, null));
        }
    }
}
