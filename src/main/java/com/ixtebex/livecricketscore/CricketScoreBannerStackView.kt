/*
 * Runs a two-layer cricket score banner. The first banner view shows the loading, auto-retry,
 * error and no-internet layouts with their dot animations, and the second cycles through the
 * messages of the current match. setNextState stores new scores as a pending match. showMatchInfo
 * promotes that match and fills a message queue, and showNextBanner hands one message at a time to
 * the second view, refilling the queue when it runs out. Before each banner, a pending match with
 * a higher resultId takes over from the current one.
 */
package com.ixtebex.livecricketscore

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.welvolin.MatchInfo
import app.welvolin.Message2 as Message
import app.suggest.BannerRevealAction
import app.ui.binding.CricketScoreBannerStackViewBinding
import com.clusterdev.hindikeyboard.R

class CricketScoreBannerStackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = CricketScoreBannerStackViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Shows the status layouts and owns the loading and auto-retry dot animators.
     */
    @JvmField
    var bannerViewA = binding.cricketScoreBannerView1
    /**
     * Shows the queued match messages; newer pending matches are compared against this view's own
     * currentlyShowingMatchInfo.
     */
    @JvmField
    var bannerViewB = binding.cricketScoreBannerView2
    /**
     * Both handlers are emptied whenever a match is shown or everything is cleared, so nothing
     * posted on them carries over to another match.
     */
    @JvmField val hideHandler = Handler(Looper.getMainLooper())
    @JvmField val showHandler = Handler(Looper.getMainLooper())
    /**
     * While false, a Success state only stores its match as pending instead of showing it at once;
     * it becomes true again whenever the current match is cleared.
     */
    @JvmField var isReady = true
    /**
     * Holds the resultId of the last match shown, not a time; a match whose resultId is above it
     * gets all of its messages queued.
     */
    private var lastShownTimestamp = 0L
    private var pendingMatchInfo: MatchInfo? = null
    @JvmField var currentlyShowingMatchInfo: MatchInfo? = null
    /**
     * Messages still to show for the current match, taken from the front.
     */
    private var bannerQueue: List<Message> = emptyList()
    lateinit var viewHolder: CricketScoreBannerController

    /**
     * While false, updateBanners does nothing; BannerEnableRunnable sets it back to true and then
     * calls updateBanners.
     */
    @JvmField
    var bannersEnabled = true

    /** Moves on to the next queued banner when banners are enabled and a match is known. */
    fun updateBanners() {
        if (bannersEnabled && (currentlyShowingMatchInfo != null || pendingMatchInfo != null)) {
            showNextBanner()
        }
    }

    /**
     * A missing resultId counts as 0. For example, a pending 7 against a shown 5 calls
     * showMatchInfo and returns true, while having no pending match normally returns false.
     */
    fun maybeSwitchToNewerMatch(): Boolean {
        if ((pendingMatchInfo?.resultId ?: 0L) > (bannerViewB.currentlyShowingMatchInfo?.resultId ?: 0L)) {
            showMatchInfo()
            return true
        }
        return false
    }

    /**
     * Clearing the current match also marks the stack ready, so the next Success state is shown
     * straight away.
     */
    private fun setCurrentlyShowingMatchInfo(matchInfo: MatchInfo?) {
        currentlyShowingMatchInfo = matchInfo
        if (currentlyShowingMatchInfo == null) {
            isReady = true
        }
    }

    /**
     * Returns the stack to its starting state: no match, an empty queue, ready, and both banner
     * views reset.
     */
    fun clearAll() {
        hideHandler.removeCallbacksAndMessages(null)
        showHandler.removeCallbacksAndMessages(null)
        setCurrentlyShowingMatchInfo(null)
        pendingMatchInfo = null
        bannerQueue = emptyList()
        bannerViewB.reset()
        bannerViewA.reset()
    }

    /**
     * Needs a pending or current match, otherwise the non-null assertions below throw. Example:
     * with lastShownTimestamp 10, a match with resultId 12 and three messages queues all three and
     * records 12; showing that same match again queues only its looping messages, or just its last
     * message if none loop.
     */
    fun showMatchInfo() {
        bannerQueue = emptyList()
        hideHandler.removeCallbacksAndMessages(null)
        showHandler.removeCallbacksAndMessages(null)
        pendingMatchInfo?.let {
            pendingMatchInfo = null
            setCurrentlyShowingMatchInfo(it)
        }
        // Queue every message of a newer update, otherwise only the looping ones.
        currentlyShowingMatchInfo!!.messages.forEach { banner ->
            if (currentlyShowingMatchInfo!!.resultId > lastShownTimestamp || banner.isLoop) {
                bannerQueue = bannerQueue + banner
            }
        }
        lastShownTimestamp = currentlyShowingMatchInfo!!.resultId
        // Fall back to the latest message when nothing was queued.
        if (currentlyShowingMatchInfo!!.messages.isNotEmpty() && bannerQueue.isEmpty()) {
            bannerQueue = bannerQueue + currentlyShowingMatchInfo!!.messages.last()
        }
        // A lone message whose ad is not loaded yet has its load started before it is shown.
        if (bannerQueue.size == 1 && bannerQueue.first().ad != null && bannerQueue.first().ad?.isLoaded() == false) {
            bannerQueue.first().ad?.load()
        }
        // A match with no messages shows nothing and leaves the queue empty.
        if (bannerQueue.isNotEmpty()) showNextBanner()
    }

    /**
     * A newer pending match is checked first, so it interrupts the cycle; an empty queue is
     * refilled through showMatchInfo, which repeats the current match.
     */
    fun showNextBanner() {
        if (maybeSwitchToNewerMatch()) return
        if (bannerQueue.isEmpty()) {
            showMatchInfo()
        } else {
            val next = bannerQueue.first()
            bannerQueue = bannerQueue.drop(1)
            bannerViewB.showMatchInfo(
                currentlyShowingMatchInfo!!,
                next,
                { shown -> BannerRevealAction(this, 1, next).invoke(shown) }
            )
        }
    }

    fun setNextState(state: CricketScoreBannerState) {
        var isNewScoreAvailable = false
        if (state is CricketScoreBannerState.Success) {
            pendingMatchInfo = state.matchInfo
            isNewScoreAvailable = true
            // When not ready, the match stays pending, and maybeSwitchToNewerMatch shows it when
            // the next banner is requested.
            if (!isReady) return
        }
        when {
            // A ready Success goes straight to the banners; every other state selects its layout
            // on the first view.
            isNewScoreAvailable -> showMatchInfo()
            state is CricketScoreBannerState.Error -> bannerViewA.showState(R.id.llErrorState)
            state is CricketScoreBannerState.AutoRetry -> bannerViewA.showState(R.id.llAutoRetryState)
            state is CricketScoreBannerState.Loading -> bannerViewA.showState(R.id.llLoadingState)
            state is CricketScoreBannerState.NoInternet -> bannerViewA.showState(R.id.llNoInternetState)
            else -> throw NoWhenBranchMatchedException()
        }
        // At most one dot animator runs. Loading and AutoRetry each stop the other animator and
        // leave an already running one alone, since return@let leaves only this block. Every other
        // state, Success included, stops both.
        bannerViewA.let {
            val binding = it.binding
            when (state) {
                is CricketScoreBannerState.Loading -> {
                    it.autoRetryAnimator?.cancel()
                    if (it.loadingAnimator?.isRunning == true) return@let
                    with(binding.loadingState) {
                        it.loadingAnimator = CricketScoreBannerView.startDotsAnimation(
                            firstItem,
                            middleItem,
                            lastItem
                        )
                    }

                }
                is CricketScoreBannerState.AutoRetry -> {
                    it.loadingAnimator?.cancel()
                    if (it.autoRetryAnimator?.isRunning == true) return@let
                    with(binding.autoRetryState) {
                        it.autoRetryAnimator = CricketScoreBannerView.startDotsAnimation(
                            firstItem,
                            middleItem,
                            lastItem
                        )
                    }
                }
                else -> {
                    it.autoRetryAnimator?.cancel()
                    it.loadingAnimator?.cancel()
                }
            }
        }
    }

    /**
     * Sets the share loading indicator on both banner views alike.
     */
    fun setShareLoading(show: Boolean) {
        binding.cricketScoreBannerView1.setShareLoading(show)
        binding.cricketScoreBannerView2.setShareLoading(show)
    }
}
