/*
 * Runs the keyboard's GIF search row: a query is committed to the keyboard as a text event, then
 * searched and shown in a horizontal list of GIFs. onQueryChanged cancels any earlier searchJob
 * and starts a new one. That job waits 300 ms, shows the loading state on the main thread,
 * suspends until the search callback resumes it, then fills the adapter and picks a SearchState.
 * The sending flag makes both query methods return early while a send is in progress, and
 * onSendFinished clears it. The analytics flags are cleared by reset() and prepareResultsHeight(),
 * so each kind of result is logged once between those calls.
 */
package app.gif.search

import analytics.AnalyticsLogger
import androidx.recyclerview.widget.LinearLayoutManager
import gifsearch.GifSearchCallback
import gifsearch.SearchResult
import gif.model.GifRequest
import gifclient.GifClientHolder
import app.events.KeyboardService
import keyboard.ui.KeyboardEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import lists.ListUtils
import app.mediasearch.MediaSearchController
import app.mediasearch.MediaSearchController.SearchState
import app.common2.ActivityUtils

class GifMediaSearchController(@JvmField val keyboard: KeyboardService) :
    MediaSearchController<KeyboardEvent.TextCommitEvent>() {
    private lateinit var adapter: GifResultsAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private var resultsHeight: Int = 0
    /**
     * Public and read by both query methods; while true, they return early so a send in progress
     * is not replaced by new results.
     */
    @JvmField var sending = false
    private var trendingLogged = false
    private var searchLogged = false

    init {
        // A horizontal results row: tapping a GIF sends it (GifSendAction), tapping the footer
        // passes Enter to the keyboard (GifSearchRetry).
        adapter = GifResultsAdapter(
            GifSearchRetry(0, this, GifMediaSearchController::class.java, "retry", "retry()V", 0),
            GifSendAction(2, this, GifMediaSearchController::class.java, "sendGif", "sendGif(Lgif/model/ImageObject;I)Z", 0)
        )
        // Horizontal and not reversed, so the first result sits at the leading edge.
        layoutManager = LinearLayoutManager(keyboard, LinearLayoutManager.HORIZONTAL, false)
        // The height of the results row, which the keyboard must exceed for results to show.
        resultsHeight = keyboard.resources.getDimensionPixelSize(com.clusterdev.hindikeyboard.R.dimen.media_search_results_height)
    }

    override fun onQueryPrepared(query: String) {
        // Ignored while a GIF is being sent or when the query is blank.
        if (sending || query.isBlank()) return
        keyboard.prepareMediaSearch()
        // The query reaches the keyboard as a text commit event, the event type this controller is
        // declared with.
        keyboard.mKeyboardSwitcher.handleEvent(KeyboardEvent.TextCommitEvent(query))
    }

    /**
     * Returns the row to empty with no footer or shimmer, and re-enables queries and both kinds of
     * logging.
     */
    override fun reset() {
        super.reset()
        adapter.items = emptyList()
        adapter.showFooter = false
        adapter.showShimmer = false
        adapter.notifyDataSetChanged()
        sending = false
        trendingLogged = false
        searchLogged = false
    }

    override fun onQueryChanged(query: String) {
        // Cancels before the open and sending checks, so a pending search stops even when no new
        // one may start.
        searchJob?.cancel()
        if (!isOpen || sending) return

        searchJob = CoroutineScope(Dispatchers.Default).launch {
            // Acts as a debounce: a keystroke within 300 ms cancels this job during the delay, so
            // only the last query is searched.
            delay(300)
            ensureActive()

            // A blank query becomes a trending search, for example "" or "  " becomes "trending".
            val isTrending = query.isBlank()
            val normalizedQuery = when {
                isTrending -> "trending"
                else -> query
            }

            withContext(Dispatchers.Main) {
                setLoading(true)
                // Shimmer replaces the row only when it is empty, so earlier results stay visible
                // while a refresh loads.
                if (adapter.items.isEmpty()) {
                    adapter.showShimmer = true
                    adapter.notifyDataSetChanged()
                }
                showState(SearchState.INITIAL_SHOW)
            }

            // Bridges the callback search to the coroutine: ResultConsumer receives the result,
            // and the job resumes with it.
            val result = suspendCancellableCoroutine<SearchResult> { continuation ->
                val callback = ResultConsumer(continuation)

                // Capture network request
                val request = if (!ActivityUtils.isNetworkAvailable(keyboard)) {
                    // When offline, a failure is handed over at once and no request is made, so
                    // request is null.
                    callback.accept(SearchResult.FailureResult)
                    null
                } else {
                    val searchType = when {
                        // A typed "Trending" in any letter case also searches trending, but
                        // isTrending stays false for it, so its footer can still show.
                        normalizedQuery.isEmpty() || normalizedQuery.equals("trending", ignoreCase = true) ->
                            GifRequest.SearchType.TRENDING

                        else -> GifRequest.SearchType.KEYWORD_BASED
                    }

                    val gifRequest = GifRequest(normalizedQuery, false, true, 11, searchType)
                    GifClientHolder.client.search(gifRequest, GifSearchCallback(callback, gifRequest))
                }

                // Cancel the request if the coroutine is cancelled
                continuation.invokeOnCancellation(ResponseErrorHandler(request))
            }

            // If the job was cancelled while waiting, it stops here before touching the row.
            ensureActive()

            withContext(Dispatchers.Main) {
                setLoading(false)
                rvResults.scrollToPosition(0)

                when (result) {
                    // A loading result is handled like a failure: the row is cleared and ERROR is
                    // shown.
                    SearchResult.LoadingResult, SearchResult.FailureResult -> {
                        adapter.items = emptyList()
                        adapter.showFooter = false
                        adapter.showShimmer = false
                        adapter.notifyDataSetChanged()
                        showState(SearchState.ERROR)
                    }

                    is SearchResult.SuccessResult -> {
                        val results = result.results

                        if (results.isEmpty()) {
                            adapter.items = emptyList()
                            adapter.showFooter = false
                            adapter.showShimmer = false
                            adapter.notifyDataSetChanged()
                            showState(SearchState.NO_RESULT)
                        } else {
                            // At most 10 results are shown, and the footer only follows a keyword
                            // search with more than 10. For example, 11 keyword results show 10
                            // plus a footer, while 11 trending results show 10 and no footer.
                            val trimmedResults = ListUtils.takeFirst(10, results)
                            val showFooter = !isTrending && results.size > 10

                            adapter.items = trimmedResults
                            adapter.showFooter = showFooter
                            adapter.showShimmer = false
                            adapter.notifyDataSetChanged()
                            showState(SearchState.RESULTS_SHOWN)

                            val sr = result.request
                            if (results.isNotEmpty()) {
                                // The kind is chosen by the keyword the result carries, not by
                                // isTrending.
                                if (sr.keyword == "trending") {
                                    // Each kind is logged at most once until reset() or
                                    // prepareResultsHeight() clears the flags.
                                    if (!trendingLogged) {
                                        trendingLogged = true
                                        AnalyticsLogger.logSearchResult(KeyboardEvent.TextCommitEvent.MEDIA_TYPE, true, sr.keyword)
                                    }
                                } else {
                                    if (!searchLogged) {
                                        searchLogged = true
                                        AnalyticsLogger.logSearchResult(KeyboardEvent.TextCommitEvent.MEDIA_TYPE, true, sr.keyword)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A GIF send started by GifSendAction ended, sent or failed: taps are taken again, and the
     * rows are bound anew, which hides the sending row's progress.
     */
    fun onSendFinished() {
        sending = false
        adapter.notifyDataSetChanged()
    }

    override fun prepareResultsHeight(): Int {
        // Returns 0 without configuring rvResults when the keyboard height is not above
        // resultsHeight.
        if (keyboard.keyboardHeight() <= resultsHeight) return 0
        // The list is wired only once the keyboard is tall enough for the row.
        rvResults.layoutManager = layoutManager
        rvResults.adapter = adapter
        rvResults.setHasFixedSize(true)
        // With no item animator, notifyDataSetChanged redraws rows without change animations.
        rvResults.itemAnimator = null
        rvResults.setItemViewCacheSize(2)
        // Each preparation re-enables queries and logging, as reset() does.
        sending = false
        searchLogged = false
        trendingLogged = false
        return resultsHeight
    }
}
