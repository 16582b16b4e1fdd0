/*
 * Debounces sticker-search queries, runs each one against a search repository off the main thread,
 * and shows up to ten results in a horizontal list with loading, empty, error and no-result
 * states. onQueryPrepared sends a non-blank query to the keyboard switcher as a search event.
 * onQueryChanged replaces any pending job, waits, builds a trending or query tab, searches, then
 * updates the adapter on the main thread. prepareResultsHeight attaches the adapter and layout
 * manager built in init, and clears the per-session flags that reset also clears. While
 * searchClosed is set, both query callbacks return early.
 */
package app.media.sticker

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.events.KeyboardService
import app.mediasearch.MediaSearchController
import com.ixtebex.stickers.common.StickerPanelController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import keyboard.ui.KeyboardEvent
import stickers.config.TabModel.NetworkTab
import stickers.ui.SearchResult
import stickers.ui.StickerAnalytics
import stickers.ui.StickerDownloader
import stickers.ui.StickerSearchRepository
import analytics.AnalyticsLogger

/**
 * Controller for handling sticker search within the [KeyboardService].
 * Extends [MediaSearchController] to provide search integration with the sticker view.
 */
class StickerSearchController(
    @JvmField val host: KeyboardService,
    @JvmField val stickerCallbacks: StickerPanelController
): MediaSearchController<KeyboardEvent.StickerSearchParams>(){

    /**
     * Each search started by onQueryChanged passes its tab to this repository and waits for a
     * SearchResult.
     */
    private val repository = StickerSearchRepository(stickerCallbacks, "NetworkStickerLiveSuggestions")
    private var trendingPreviewShown = false
    private var searchPreviewShown = false
    /**
     * Other code can set this plain field directly; once it is true, queries are ignored until
     * reset or prepareResultsHeight sets it back to false.
     */
    @JvmField var searchClosed = false

    /**
     * The event copies source, origin and showTrending from the open params, so only the query
     * text changes; blank queries are dropped here and are only handled by onQueryChanged.
     */
    override fun onQueryPrepared(query: String) {
        if (searchClosed) return
        if (query.isBlank()) return
        host.prepareMediaSearch()
        host.mKeyboardSwitcher.handleEvent(
            KeyboardEvent.StickerSearchParams(query, currentOpenParams.source, currentOpenParams.origin, currentOpenParams.showTrending),
        )
    }

    /**
     * Clears the list, footer and shimmer before notifying, so reopening the search shows no
     * leftover stickers.
     */
    override fun reset() {
        super.reset()
        adapter.stickers = emptyList()
        adapter.hasFooter = false
        adapter.showingShimmer = false
        adapter.notifyDataSetChanged()
        trendingPreviewShown = false
        searchPreviewShown = false
        searchClosed = false
    }

    override fun onQueryChanged(query: String) {
        // Cancelling before any check means each keystroke within the delay cancels the last one:
        // typing "ca" and then "cat" 100 ms later runs one search, for "cat". A closed controller
        // also stops any pending search here.
        searchJob?.cancel()
        if (!isOpen || searchClosed) return

        // With no preview config no new search starts, though the previous one has already been
        // cancelled.
        val config = stickerCallbacks.currentPreview ?: return

        searchJob = CoroutineScope(Dispatchers.Default).launch {
            delay(DEBOUNCE_MS)
            // Stops here if a newer query cancelled this job while it was in the delay.
            ensureActive()

            val isTrendingSearch = query.isBlank()
            val switcherParams = currentOpenParams as KeyboardEvent.StickerSearchParams

            // A blank query gives the trending tab only when the open params allow trending and
            // the config has a trending category; otherwise tab is null. Any other query becomes a
            // search_preview tab for that text, with position -1.
            val tab = when {
                isTrendingSearch -> {
                    if (switcherParams.showTrending && config.trendingCategory() != null) {
                        NetworkTab(
                            "trending",
                            "trending_search_preview",
                            -1,
                            false,
                            switcherParams.origin,
                            null,
                        )
                    } else {
                        null
                    }
                }

                else -> NetworkTab(query, "search_preview", -1, false, switcherParams.origin, null)
            }
            // A null tab means a blank query with no trending to show, so the list is cleared and
            // the start-typing prompt is shown.
            if (tab == null) {
                // Reset results
                withContext(Dispatchers.Main) {
                    adapter.stickers = emptyList()
                    adapter.hasFooter = false
                    adapter.showingShimmer = false
                    adapter.notifyDataSetChanged()
                    setLoading(false)
                    showState(SearchState.START_TYPING)
                }
                return@launch
            }

            withContext(Dispatchers.Main) {
                setLoading(true)
                // Shimmer is shown only when nothing is listed yet, so a refined query keeps the
                // earlier stickers visible while it loads.
                if (adapter.stickers.isEmpty()) {
                    adapter.showingShimmer = true
                    adapter.notifyDataSetChanged()
                }
                showState(SearchState.INITIAL_SHOW)
            }
            // Checks before and after the repository call drop an outdated result, so a slow older
            // search never overwrites a newer one.
            ensureActive()
            val result = repository.search(tab)
            ensureActive()

            withContext(Dispatchers.Main) {
                setLoading(false)
                // Returns the row to its first item so the new results start at the left.
                rvResults.scrollToPosition(0)
                when (result) {
                    // An empty result and an error are treated the same way and both show the
                    // ERROR state.
                    SearchResult.EmptyResult,
                    SearchResult.ErrorResult -> {
                        adapter.stickers = emptyList()
                        adapter.hasFooter = false
                        adapter.showingShimmer = false
                        adapter.notifyDataSetChanged()
                        showState(SearchState.ERROR)
                    }

                    is SearchResult.ResultsList -> {
                        // Only StickerDownloader items are kept, and at most ten of them.
                        val list = result.items.filterIsInstance<StickerDownloader>().take(STICKERS_PREVIEW_CHUNK)
                        adapter.stickers = list
                        // The footer is based on the unfiltered count: 15 search items show 10
                        // stickers plus a footer, while 10 items show no footer. Trending never
                        // shows one.
                        adapter.hasFooter = !isTrendingSearch && result.items.size > STICKERS_PREVIEW_CHUNK
                        adapter.showingShimmer = false
                        adapter.notifyDataSetChanged()
                        // The state also uses the raw item list, so a non-empty result whose items
                        // all get filtered out still shows RESULTS_SHOWN.
                        if (result.items.isEmpty()) {
                            showState(SearchState.NO_RESULT)
                        } else {
                            showState(SearchState.RESULTS_SHOWN)
                        }
                        if (result.items.isNotEmpty()) {
                            when {
                                // Each preview type logs its impression and search result at most
                                // once until the flags are cleared by reset or prepareResultsHeight.
                                tab.type == "trending_search_preview" && !trendingPreviewShown ->
                                {
                                    trendingPreviewShown = true
                                    // The logged position is the tab's -1, paired with the
                                    // repository's request id for this result.
                                    StickerAnalytics.logImpression(
                                        host,
                                        config.analyticsId(),
                                        tab.position,
                                        result.requestId,
                                        "trending_search_preview",
                                        tab.query,
                                        null,
                                        tab.origin
                                    )
                                    AnalyticsLogger.logSearchResult(KeyboardEvent.StickerSearchParams.MEDIA_TYPE, true, tab.query)
                                }

                                tab.type == "search_preview" && !searchPreviewShown ->
                                {
                                    searchPreviewShown = true
                                    StickerAnalytics.logImpression(
                                        host,
                                        config.analyticsId(),
                                        tab.position,
                                        result.requestId,
                                        "search_preview",
                                        tab.query,
                                        null,
                                        tab.origin
                                    )
                                    AnalyticsLogger.logSearchResult(KeyboardEvent.StickerSearchParams.MEDIA_TYPE, true, tab.query)
                                }

                            }
                        }
                    }

                    else -> error("Unknown state: $result")
                }
            }
        }
    }

    override fun prepareResultsHeight(): Int {
            // Returns 0 when the available height is not above resultsHeight. Reading this property
            // also configures the list and clears the preview and closed flags each time.
            if (host.keyboardHeight() <= resultsHeight) return 0
            // The list is configured each time the height check passes, not only once.
            rvResults.adapter = adapter
            rvResults.layoutManager = layoutManager
            rvResults.setHasFixedSize(true)
            rvResults.itemAnimator = DefaultItemAnimator()
            // Keeps up to 30 offscreen item views so scrolling back along the row does not rebind
            // them.
            rvResults.setItemViewCacheSize(30)
            trendingPreviewShown = false
            searchPreviewShown = false
            searchClosed = false
            return resultsHeight
        }

    private lateinit var adapter: StickerSearchAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Stays 0 until init reads the dimension resource.
     */
    private var resultsHeight = 0

    init {
        // A horizontal results row: tapping a sticker sends it (StickerSearchLoader), tapping the
        // footer passes Enter to the keyboard (ShimmerLoadJob). Placed after resultsHeight' initializer,
        // which would otherwise reset it.
        adapter = StickerSearchAdapter(
            ShimmerLoadJob(0, this, StickerSearchController::class.java, "openResults", "openResults()V", 0),
            StickerSearchLoader(2, this, StickerSearchController::class.java, "sendSticker", "sendSticker(Lstickers/ui/StickerDownloader;I)Z", 0)
        )
        // Horizontal and not reversed, so index 0 is the leftmost sticker.
        layoutManager = LinearLayoutManager(host, LinearLayoutManager.HORIZONTAL, false)
        // Pixel height that prepareResultsHeight compares with the keyboard height and returns.
        resultsHeight = host.resources.getDimensionPixelSize(com.clusterdev.hindikeyboard.R.dimen.media_search_results_height)
    }

    private companion object {
        /**
         * Wait in milliseconds before a query is searched; any change inside this window restarts
         * it.
         */
        const val DEBOUNCE_MS = 300L
        /**
         * Upper limit on the stickers shown, and the count above which a search result gets a
         * footer.
         */
        const val STICKERS_PREVIEW_CHUNK = 10
    }
}
