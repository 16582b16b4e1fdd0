/*
 * Renders a live cricket score banner that switches between loading, retry, empty, bowler, play,
 * break and stages layouts, all tinted from the controller's current theme. initialize must run
 * first: it stores the controller, wires the click targets and attaches the ball-by-ball adapter,
 * and every later recolour reads the theme through that controller. showMatchInfo picks a layout
 * from the match status and binds scores and batters. It then either binds a text or bowling
 * message, or loads an ad image through Glide. A one-second handler timeout abandons an ad image
 * that has not arrived, and each outcome is reported back through the caller's result callback.
 * The shown match, the pending timeout, the play-ad background flag and the two dot animators are
 * shared across these paths, and reset clears them.
 */
package com.ixtebex.livecricketscore

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixtebex.common.utils.ViewClickBinder
import app.welvolin.AdInfo as AdMessage
import cricketscore.BallByBallAdapter
import app.welvolin.BowlingInfo as BowlerFigures
import app.welvolin.Message2 as LiveMessage
import app.welvolin.MatchInfo
import app.welvolin.MatchUpdateType as MatchPhase
import app.welvolin.MessageType as MessageLayout
import databinding.LiveCricketScoreBinding
import databinding.ShareStateBinding
import res.DrawableIds
import com.example.android.softkeyboard.ViewIds

/**
 * A LinearLayoutCompat that hosts the inflated banner layout as its own children, so callers place
 * it like any other view and drive it through its public show and state methods.
 */
class CricketScoreBannerView
@JvmOverloads
constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayoutCompat(context, attributeSet, defStyleAttr) {

    // Assigned only in initialize. Every theme getter and every ad callback reads it, so touching
    // any of them earlier throws UninitializedPropertyAccessException.
    lateinit var viewController: CricketScoreBannerController
    // Inflated with attachToParent set to true, so the layout's views become children of this view
    // during construction and are reachable through the binding straight away.
    val binding = LiveCricketScoreBinding.inflate(LayoutInflater.from(context), this, true)
    // Main-looper handler that carries only the ad-image timeout. Every
    // removeCallbacksAndMessages(null) call on it cancels whatever timeout is pending.
    private val handler = Handler(Looper.getMainLooper())
    // Stays empty until initialize fills it, so setShareLoading called before then changes
    // nothing.
    private var shareViews: Array<ShareStateBinding> = emptyArray()
    private val ballByBallAdapter = BallByBallAdapter(context)
    // Animator for the loading dots. It is kept so a second Loading request can see it is still
    // running and so it can be cancelled when the state changes.
    var loadingAnimator: Animator? = null
    private var retryAnimator: Animator? = null
    // The retry dots' animator under the name the stack view uses.
    var autoRetryAnimator: Animator?
        get() = retryAnimator
        set(value) { retryAnimator = value }
    // Set to true when a play ad paints its own background, so applyPrimaryColor leaves the play
    // background alone. showPlayState sets it back to false.
    private var adBackgroundShown = false

    // Match whose data the banner shows. It is null before the first showMatchInfo and after
    // reset, and the ad click and ad load callbacks read its id and live flag.
    var currentlyShowingMatchInfo: MatchInfo? = null

    // Controls only the dot animations, not which container is visible. Loading and Retrying each
    // cancel the other's animator and start their own; any other state cancels both.
    fun setLoadingState(state: LiveScoreLoadingState) {
        if (state == LiveScoreLoadingState.Loading) {
            retryAnimator?.cancel()
            val animator = loadingAnimator
            // Returning while the animator runs stops a second AnimatorSet from being stacked on
            // the same three dots when Loading is requested repeatedly.
            if (animator != null && animator.isRunning) {
                return
            }
            loadingAnimator =
                startDotAnimation(
                    binding.loadingState.tvLoadingStateDot1,
                    binding.loadingState.tvLoadingStateDot2,
                    binding.loadingState.tvLoadingStateDot3,
                )
            return
        }
        if (state == LiveScoreLoadingState.Retrying) {
            loadingAnimator?.cancel()
            val animator = retryAnimator
            // Same guard for the retry dots.
            if (animator != null && animator.isRunning) {
                return
            }
            retryAnimator =
                startDotAnimation(
                    binding.retryState.tvRetryStateDot1,
                    binding.retryState.tvRetryStateDot2,
                    binding.retryState.tvRetryStateDot3,
                )
            return
        }
        // Any state other than Loading or Retrying stops both dot animations.
        cancelAnimations()
    }

    // Cancels the pending ad timeout and clears any Glide request on both ad image views. The
    // listener in loadAdImage checks request.isCleared, so an ad that finishes loading after reset
    // reaches neither onReady nor onFailed.
    fun reset() {
        handler.removeCallbacksAndMessages(null)
        Glide.with(context).clear(binding.ivAdPlayState)
        Glide.with(context).clear(binding.ivAdBreakState)
        currentlyShowingMatchInfo = null
        cancelAnimations()
        setShareLoading(false)
    }

    // Must run before any show method. It fixes the controller, routes every share button to
    // shareCurrentMatch, every state's content area to onBannerClick and the empty and bowler
    // action areas to onActionClick.
    fun initialize(controller: CricketScoreBannerController) {
        viewController = controller
        val shareStates =
            arrayOf(
                binding.ivSharePlayState,
                binding.ivShareStagesState,
                binding.ivShareBreakState,
                binding.ivShareBreakAdsState,
            )
        // Kept so setShareLoading can toggle the spinner and icon on all four share buttons
        // together.
        shareViews = shareStates
        for (shareState in shareStates) {
            ViewClickBinder.bind(shareState.root) { shareCurrentMatch() }
        }
        val contentLayouts =
            arrayOf(
                binding.llPlayContent,
                binding.loadingState.llContent,
                binding.llBreakContent,
                binding.emptyState.llContent,
                binding.bowlerState.llContent,
                binding.llStagesContent,
                binding.retryState.llContent,
                binding.llBreakAdsContent,
            )
        for (layout in contentLayouts) {
            ViewClickBinder.bind(layout) { controller.onBannerClick() }
        }
        val actionLayouts = arrayOf(binding.emptyState.llAction, binding.bowlerState.llAction)
        for (layout in actionLayouts) {
            ViewClickBinder.bind(layout) { controller.onActionClick() }
        }
        // One adapter instance serves every bowling message; setBallByBallStatusInfo only
        // resubmits data to it.
        binding.rvBallByBall.adapter = ballByBallAdapter
        // Starts every share button showing its icon, not the spinner.
        setShareLoading(false)
    }

    // onResult(true) means the banner now shows content. The plain-message paths call it at once.
    // The ad paths call it only after the image loads or fails, passing false when a failed ad is
    // not valid. NO_CHANGE never calls onResult, although the match is still recorded as current.
    fun showMatchInfo(matchInfo: MatchInfo, message: LiveMessage, onResult: (Boolean) -> Unit) {
        currentlyShowingMatchInfo = matchInfo
        when (matchInfo.status) {
            // setPlayState runs showState, which recolours the whole banner, before showPlayState
            // resets the message and ad rows. That leaves the theme's primary colour on the play
            // background until an ad replaces it.
            MatchPhase.PLAY -> {
                setPlayState(matchInfo)
                showPlayState()
                // An ad takes over the play layout. The text message is bound only if the ad image
                // fails and the ad is still valid.
                if (message.adMessage != null) {
                    showPlayAd(message, onResult)
                    return
                }
                bindPlayMessage(message)
                onResult(true)
            }
            MatchPhase.BREAK -> {
                setBreakState(matchInfo)
                showBreakState()
                if (message.adMessage != null) {
                    showBreakAd(message, onResult)
                    return
                }
                bindBreakMessage(message)
                onResult(true)
            }
            // The stages layout shows no scores, so only the container switch and the message are
            // needed.
            MatchPhase.STAGES -> {
                showStagesState()
                bindStagesMessage(message)
                onResult(true)
            }
            // Leaves every view untouched and does not invoke onResult.
            MatchPhase.NO_CHANGE -> return
        }
    }

    fun showBowlerState() {
        showState(ViewIds.bowlerState)
    }

    fun showLoadingState() {
        showState(ViewIds.loadingState)
    }

    fun showRetryState() {
        showState(ViewIds.retryState)
    }

    fun showEmptyState() {
        showState(ViewIds.emptyState)
    }

    // Swaps each share button between its spinner and its icon container, so exactly one of the
    // two is visible per button.
    fun setShareLoading(loading: Boolean) {
        for (shareView in shareViews) {
            shareView.pbLoading.visibility = if (loading) View.VISIBLE else View.GONE
            shareView.icShareIconContainer.visibility = if (loading) View.GONE else View.VISIBLE
        }
    }

    private fun cancelAnimations() {
        retryAnimator?.cancel()
        loadingAnimator?.cancel()
    }

    // Each dot's five alpha keyframes are spread evenly over 2000 ms, so they are 500 ms apart.
    // Dot 1 lights at 500 ms, dot 2 at 1000 ms and dot 3 at 1500 ms, then all fade out by 2000 ms
    // and the cycle restarts. Only the first three views are animated.
    private fun startDotAnimation(vararg views: View): AnimatorSet {
        val dot1 =
            ObjectAnimator.ofFloat(views[0], "alpha", 0f, 1f, 1f, 1f, 0f).apply {
                duration = 2000
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
            }

        val dot2 =
            ObjectAnimator.ofFloat(views[1], "alpha", 0f, 0f, 1f, 1f, 0f).apply {
                duration = 2000
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
            }

        val dot3 =
            ObjectAnimator.ofFloat(views[2], "alpha", 0f, 0f, 0f, 1f, 0f).apply {
                duration = 2000
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
            }

        // The set is already started when returned; callers keep it only so they can cancel it.
        return AnimatorSet().apply {
            playTogether(dot1, dot2, dot3)
            start()
        }
    }

    // Re-applies all theme colours on every switch, then makes exactly one of the seven containers
    // visible. An id that matches none of them hides them all.
    fun showState(state: Int) {
        applyAllColors()

        binding.emptyState.container.visibility =
            if (state == ViewIds.emptyState) View.VISIBLE else View.GONE
        binding.loadingState.container.visibility =
            if (state == ViewIds.loadingState) View.VISIBLE else View.GONE
        binding.layoutStagesState.visibility =
            if (state == ViewIds.stagesState) View.VISIBLE else View.GONE
        binding.layoutPlayState.visibility =
            if (state == ViewIds.playState) View.VISIBLE else View.GONE
        binding.layoutBreakState.visibility =
            if (state == ViewIds.breakState) View.VISIBLE else View.GONE

        binding.bowlerState.container.visibility =
            if (state == ViewIds.bowlerState) View.VISIBLE else View.GONE
        binding.retryState.container.visibility =
            if (state == ViewIds.retryState) View.VISIBLE else View.GONE
    }

    private fun showStagesState() {
        showState(ViewIds.stagesState)
    }

    // Resets the play layout to its message form: the message row is shown, the ad row hidden, the
    // share button visible and the icons and background back in theme colours. adBackgroundShown
    // is cleared so later recolours repaint the background.
    private fun showPlayState() {
        val binding = binding
        setIconColor(getTextColor())
        binding.llPlayMessage.visibility = View.VISIBLE
        binding.llPlayAd.visibility = View.GONE
        binding.ivSharePlayState.root.visibility = View.VISIBLE
        binding.viewPlayBackground.setBackgroundColor(getBannerPrimaryColor())
        adBackgroundShown = false
    }

    // Puts the break layout back in message form, with the ad row hidden, before a break message
    // or break ad is bound.
    private fun showBreakState() {
        binding.llBreakMessage.visibility = View.VISIBLE
        binding.llBreakAd.visibility = View.GONE
    }

    // Each getter reads the theme afresh on every call, so a changed theme takes effect on the
    // next showState or bind.
    private fun getBannerBackgroundColor(): Int {
        return viewController.currentTheme().bannerTheme.colors.background
    }

    private fun getBannerPrimaryColor(): Int {
        return viewController.currentTheme().bannerTheme.colors.primary
    }

    private fun getBannerSecondaryColor(): Int {
        return viewController.currentTheme().bannerTheme.colors.secondary
    }

    private fun getTextColor(): Int {
        return viewController.currentTheme().bannerTheme.colors.text
    }

    private fun getTextSecondaryHighColor(): Int {
        return viewController.currentTheme().bannerTheme.colors.textSecondaryHigh
    }

    private fun getTextSecondaryLowColor(): Int {
        return viewController.currentTheme().bannerTheme.colors.textSecondaryLow
    }

    // applyTextColor also retints every icon through setIconColor, so a single call recolours the
    // entire banner.
    private fun applyAllColors() {
        applyPrimaryColor()
        applySecondaryColor()
        applyTextColor()
        applyBannerBackground()
        applyTextSecondaryHighColor()
        applyTextSecondaryLowColor()
    }

    private fun applyPrimaryColor() {
        val primary = getBannerPrimaryColor()
        binding.viewBreakBackground.setBackgroundColor(primary)
        binding.llBowlingInfo.setBackgroundColor(primary)
        binding.tvPlayMessage.setBackgroundColor(primary)
        binding.llPlayMessageMultiLine.setBackgroundColor(primary)
        // While a play ad's own background is showing, the theme colour is kept off the play
        // background.
        if (!adBackgroundShown) {
            binding.viewPlayBackground.setBackgroundColor(primary)
        }
        binding.viewStagesBackground.setBackgroundColor(primary)
    }

    private fun applySecondaryColor() {
        val secondaryColor = getBannerSecondaryColor()
        binding.viewBreakScoreBackground.setBackgroundColor(secondaryColor)
        binding.viewPlayScoreBackground.setBackgroundColor(secondaryColor)
    }

    private fun applyTextSecondaryHighColor() {
        val textSecondaryHighColor = getTextSecondaryHighColor()
        binding.tvPlayOvers.setTextColor(textSecondaryHighColor)
        binding.tvPlayTarget.setTextColor(textSecondaryHighColor)
    }

    private fun applyTextSecondaryLowColor() {
        val textSecondaryLowColor = getTextSecondaryLowColor()
        binding.tvScoreSecondaryLabel.setTextColor(textSecondaryLowColor)
        binding.tvPlayOtherScore.setTextColor(textSecondaryLowColor)
        binding.tvBreakOtherScore.setTextColor(textSecondaryLowColor)
        binding.tvBreakOvers.setTextColor(textSecondaryLowColor)
        binding.tvBreakTarget.setTextColor(textSecondaryLowColor)
        binding.tvStagesMessageLine1.setTextColor(textSecondaryLowColor)
    }

    private fun applyTextColor() {
        val text = getTextColor()
        binding.tvPlayBattingScore.setTextColor(text)
        binding.tvPlayScore.setTextColor(text)
        binding.tvBowlerFigures.setTextColor(text)
        binding.tvPlayMessage.setTextColor(text)
        binding.tvPlayMessageLine1.setTextColor(text)
        binding.tvPlayMessageLine2.setTextColor(text)
        binding.tvBreakBattingScore.setTextColor(text)
        binding.tvScoreLabel.setTextColor(text)
        binding.tvBreakScore.setTextColor(text)
        binding.tvBreakMessage.setTextColor(text)
        binding.tvBreakMessageLine1.setTextColor(text)
        binding.tvBreakMessageLine2.setTextColor(text)
        binding.tvStagesMessageLine2.setTextColor(text)
        ballByBallAdapter.setTextColor(text)
        setIconColor(text)
    }

    // The shape view gets a fresh tinted copy of the banner drawable each time, so it follows the
    // background colour.
    private fun applyBannerBackground() {
        val background = getBannerBackgroundColor()
        binding.viewBannerBackground.setBackgroundColor(background)
        binding.viewBannerShape.background =
            createTintedDrawable(context, DrawableIds.bgBanner, background)
    }

    // Every logo, action, striker and bowling icon gets its own tinted drawable from
    // createTintedIcon. The four share buttons have both their icon and their spinner tinted.
    private fun setIconColor(text: Int) {
        binding.ivLogoPlay.setImageDrawable(createTintedIcon(DrawableIds.icLogo, text))
        binding.ivLogoStages.setImageDrawable(createTintedIcon(DrawableIds.icLogo, text))
        binding.ivLogoBreakAds.setImageDrawable(createTintedIcon(DrawableIds.icLogo, text))
        binding.ivLogoBreak.setImageDrawable(createTintedIcon(DrawableIds.icLogo, text))
        binding.loadingState.ivLogo.setImageDrawable(createTintedIcon(DrawableIds.icLogo, text))
        binding.emptyState.ivLogo.setImageDrawable(createTintedIcon(DrawableIds.icLogo, text))
        binding.bowlerState.ivLogo.setImageDrawable(createTintedIcon(DrawableIds.icLogo, text))
        binding.retryState.ivLogo.setImageDrawable(createTintedIcon(DrawableIds.icLogo, text))
        setShareIconTint(binding.ivSharePlayState, text)
        setShareIconTint(binding.ivShareBreakAdsState, text)
        setShareIconTint(binding.ivShareBreakState, text)
        setShareIconTint(binding.ivShareStagesState, text)
        binding.emptyState.ivActionIcon.setImageDrawable(createTintedIcon(DrawableIds.icAction, text))
        binding.bowlerState.ivActionIcon.setImageDrawable(createTintedIcon(DrawableIds.icAction, text))
        binding.ivStrikerIndicator1.setImageDrawable(createTintedIcon(DrawableIds.icStriker, text))
        binding.ivStrikerIndicator2.setImageDrawable(createTintedIcon(DrawableIds.icStriker, text))
        binding.ivBowlingIcon.setImageDrawable(createTintedIcon(DrawableIds.icBowling, text))
    }

    // Binds the score line and both batters, then switches to the play container. That switch also
    // re-applies the theme colours.
    private fun setPlayState(liveMessageInfo: MatchInfo) {
        val binding = binding
        bindPlayScore(binding, liveMessageInfo)
        bindBatterStats(binding, liveMessageInfo)
        showState(ViewIds.playState)
    }

    private fun setBreakState(liveMessageInfo: MatchInfo) {
        bindBreakScore(binding, liveMessageInfo)
        showState(ViewIds.breakState)
    }

    // The first team score entry's isBatting flag decides which of the two entries is the batting
    // side; the other entry goes to the secondary score view. Exactly two entries are expected.
    private fun bindPlayScore(binding: LiveCricketScoreBinding, liveMessageInfo: MatchInfo) {
        val teamScores = liveMessageInfo.teamScores
        if (teamScores[0].isBatting) {
            binding.tvPlayBattingScore.setText(teamScores[0].score)
            binding.tvPlayOtherScore.text = teamScores[1].score.toString()
        } else {
            binding.tvPlayBattingScore.setText(teamScores[1].score)
            binding.tvPlayOtherScore.setText(teamScores[0].score)
        }

        // With 145 runs for 3 wickets this shows "145-3". All out (10 wickets) shows only "145".
        if (liveMessageInfo.ballInfo.wickets > 9) {
            binding.tvPlayScore.text = liveMessageInfo.ballInfo.runs.toString()
        } else {
            binding.tvPlayScore.text =
                liveMessageInfo.ballInfo.runs.toString() + "-" + liveMessageInfo.ballInfo.wickets
        }

        // Overs go in parentheses after a leading space, for example " (12.3)", so they sit right
        // after the score text.
        binding.tvPlayOvers.text = " (" + liveMessageInfo.ballInfo.overs + ")"
        // A non-null target replaces the run rate. With a target of 180 the view reads "Target
        // 180"; without one it reads, for example, "CRR 7.5".
        if (liveMessageInfo.ballInfo.target != null) {
            binding.tvPlayTarget.text = "Target " + liveMessageInfo.ballInfo.target
        } else {
            binding.tvPlayTarget.text = "CRR " + liveMessageInfo.ballInfo.currentRunRate
        }
    }

    // The batter on strike gets the indicator and the main text colour, and the other batter gets
    // the low secondary colour. INVISIBLE keeps the hidden indicator's space, so the names do not
    // shift when strike changes. A batter with 34 runs off 22 balls shows "34(22)".
    private fun bindBatterStats(binding: LiveCricketScoreBinding, liveMessageInfo: MatchInfo) {

        val batter1 = liveMessageInfo.batters[0]
        val batter2 = liveMessageInfo.batters[1]

        val batterName1 = batter1.name
        val batterName2 = batter2.name

        if (batter1.onStrike) {
            binding.ivStrikerIndicator1.visibility = View.VISIBLE
            binding.ivStrikerIndicator2.visibility = View.INVISIBLE
            binding.tvBatter1Name.setTextColor(getTextColor())
            binding.tvBatter1Score.setTextColor(getTextColor())
            binding.tvBatter2Name.setTextColor(getTextSecondaryLowColor())
            binding.tvBatter2Score.setTextColor(getTextSecondaryLowColor())
        } else {
            binding.ivStrikerIndicator1.visibility = View.INVISIBLE
            binding.ivStrikerIndicator2.visibility = View.VISIBLE
            binding.tvBatter2Name.setTextColor(getTextColor())
            binding.tvBatter2Score.setTextColor(getTextColor())
            binding.tvBatter1Name.setTextColor(getTextSecondaryLowColor())
            binding.tvBatter1Score.setTextColor(getTextSecondaryLowColor())
        }

        binding.tvBatter1Name.text = batterName1
        binding.tvBatter1Score.text = batter1.runs.toString() + "(" + batter1.balls + ")"
        binding.tvBatter2Name.text = batterName2
        binding.tvBatter2Score.text = batter2.runs.toString() + "(" + batter2.balls + ")"

        // Sets the paint's strike-through flag directly, so a batter marked out is crossed
        // through. A batter not out has the flag turned back off.
        binding.tvBatter1Name.paint.isStrikeThruText = batter1.isOut
        binding.tvBatter2Name.paint.isStrikeThruText = batter2.isOut
    }

    // Same layout as bindPlayScore, written to the break views.
    private fun bindBreakScore(binding: LiveCricketScoreBinding, liveMessageInfo: MatchInfo) {
        val teamScores = liveMessageInfo.teamScores
        if (teamScores[0].isBatting) {
            binding.tvBreakBattingScore.text = teamScores[0].score.toString()
            binding.tvBreakOtherScore.text = teamScores[1].score.toString()
        } else {
            binding.tvBreakBattingScore.text = teamScores[1].score.toString()
            binding.tvBreakOtherScore.text = teamScores[0].score.toString()
        }

        // Ten or more wickets drop the wicket count. 210 runs for 10 shows "210", while 210 runs
        // for 6 shows "210-6".
        if (liveMessageInfo.ballInfo.wickets > 9) {
            binding.tvBreakScore.text = liveMessageInfo.ballInfo.runs.toString()
        } else {
            binding.tvBreakScore.text =
                liveMessageInfo.ballInfo.runs.toString() + "-" + liveMessageInfo.ballInfo.wickets
        }

        binding.tvBreakOvers.text = " (" + liveMessageInfo.ballInfo.overs + ")"
        if (liveMessageInfo.ballInfo.target != null) {
            binding.tvBreakTarget.text = "Target " + liveMessageInfo.ballInfo.target
        } else {
            binding.tvBreakTarget.text = "CRR " + liveMessageInfo.ballInfo.currentRunRate
        }
    }

    // Shows the ad row before the image arrives. A failed or timed-out load goes to
    // onBreakAdResult; a loaded image goes to bindBreakAd. Both run only through loadAdImage's
    // posted callbacks.
    private fun showBreakAd(message: LiveMessage, onRoot: (Boolean) -> Unit) {
        val ad = message.adMessage!!
        val binding = binding
        binding.llBreakAd.visibility = View.VISIBLE
        loadAdIcon(
            ad,
            binding.ivAdBreakState,
            onFailed = { onBreakAdResult(ad, onRoot, controller = this, message) },
            onReady = { bindBreakAd(ad, binding, controller = this, onRoot) },
        )
    }

    private fun bindBreakAd(
        ad: AdMessage,
        binding: LiveCricketScoreBinding,
        controller: CricketScoreBannerView,
        onRoot: (Boolean) -> Unit,
    ) {
        // Only clickable ads get a tap handler; other ads bind null instead of a handler.
        if (ad.isClickable) {
            ViewClickBinder.bind(binding.ivAdBreakState) { onBreakAdClick(controller, ad, it) }
        } else {
            ViewClickBinder.bind(binding.ivAdBreakState, null)
        }

        val background = ad.background
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". Any other string makes
        // it throw IllegalArgumentException.
        if (!background.isNullOrEmpty()) {
            binding.llBreakAd.setBackgroundColor(Color.parseColor(ad.background))
        }

        val iconColor = ad.iconColor
        // A custom icon colour retints only the break-ad logo and that layout's share button,
        // overriding the theme tint that applyAllColors set.
        if (!iconColor.isNullOrEmpty()) {
            binding.ivLogoBreakAds.setImageDrawable(
                controller.createTintedIcon(DrawableIds.icLogo, Color.parseColor(ad.iconColor))
            )
            controller.setShareIconTint(
                controller.binding.ivShareBreakAdsState,
                Color.parseColor(ad.iconColor),
            )
        }

        // isHidden hides only the share icon image, not the whole share button.
        controller.binding.ivShareBreakAdsState.ivShareIcon.visibility =
            if (ad.isHidden) View.GONE else View.VISIBLE
        // The break message is hidden and the ad row shown before success is reported.
        binding.llBreakMessage.visibility = View.GONE
        binding.llBreakAd.visibility = View.VISIBLE

        onRoot(true)
    }

    // Taps after reset are ignored because no match is recorded. Otherwise the tap is forwarded
    // with the current match's id and live flag.
    private fun onBreakAdClick(controller: CricketScoreBannerView, ad: AdMessage, v: View) {
        if (controller.currentlyShowingMatchInfo == null) return
        controller.viewController.onAdTapped(
            ad,
            controller.currentlyShowingMatchInfo!!.matchId,
            controller.currentlyShowingMatchInfo!!.isLive,
        )
    }

    // An invalid ad reports false and leaves the views as they are. A valid ad whose image failed
    // falls back to the normal break message and reports true.
    private fun onBreakAdResult(
        ad: AdMessage,
        onRoot: (Boolean) -> Unit,
        controller: CricketScoreBannerView,
        message: LiveMessage,
    ) {
        if (!ad.isValid) {
            onRoot(false)
        } else {
            controller.showBreakState()
            controller.bindBreakMessage(message)
            onRoot(true)
        }
    }

    // SINGLE_LINE shows lines[0] in the single view. MULTI_LINE shows lines[0] and lines[1] in the
    // two-line views. The unused views are emptied and hidden, and any other layout leaves the
    // break message unchanged.
    private fun bindBreakMessage(messageInfo: LiveMessage) {
        when (messageInfo.layout) {
            MessageLayout.SINGLE_LINE -> {
                binding.tvBreakMessage.text = messageInfo.lines!![0]
                binding.tvBreakMessageLine1.text = ""
                binding.tvBreakMessageLine2.text = ""
                binding.tvBreakMessage.visibility = View.VISIBLE
                binding.tvBreakMessageLine1.visibility = View.GONE
                binding.tvBreakMessageLine2.visibility = View.GONE
            }
            MessageLayout.MULTI_LINE -> {
                binding.tvBreakMessage.text = ""
                binding.tvBreakMessageLine1.text = messageInfo.lines!![0]
                binding.tvBreakMessageLine2.text = messageInfo.lines[1]
                binding.tvBreakMessage.visibility = View.GONE
                binding.tvBreakMessageLine1.visibility = View.VISIBLE
                binding.tvBreakMessageLine2.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    // Same flow as showBreakAd for the play layout; the outcome goes to onPlayAdResult or
    // bindPlayAd.
    private fun showPlayAd(message: LiveMessage, onRoot: (Boolean) -> Unit) {
        val ad = message.adMessage!!
        val binding = binding
        binding.llPlayAd.visibility = View.VISIBLE
        loadAdIcon(
            ad,
            binding.ivAdPlayState,
            onFailed = { onPlayAdResult(ad, onRoot, adView = this, message) },
            onReady = { bindPlayAd(ad, binding, adView = this, onRoot) },
        )
    }

    private fun bindPlayAd(
        ad: AdMessage,
        binding: LiveCricketScoreBinding,
        adView: CricketScoreBannerView,
        onRoot: (Boolean) -> Unit,
    ) {
        // Non-clickable ads bind null to the ad image instead of a tap handler.
        if (ad.isClickable) {
            ViewClickBinder.bind(binding.ivAdPlayState) { onPlayAdClick(adView, ad, it) }
        } else {
            ViewClickBinder.bind(binding.ivAdPlayState, null)
        }

        val background = ad.background
        // Paints the ad colour on the play background too and sets adBackgroundShown, so later
        // theme recolours keep that colour until showPlayState clears the flag.
        if (!background.isNullOrEmpty()) {
            binding.llPlayAd.setBackgroundColor(Color.parseColor(ad.background))
            binding.viewPlayBackground.setBackgroundColor(Color.parseColor(ad.background))
            adView.adBackgroundShown = true
        }

        val iconColor = ad.iconColor
        if (!iconColor.isNullOrEmpty()) {
            // The logo is tinted directly with the ad's icon colour, replacing the theme tint on
            // the play logo.
            binding.ivLogoPlay.setImageDrawable(
                createTintedDrawable(
                    adView.context,
                    DrawableIds.icLogo,
                    Color.parseColor(ad.iconColor),
                )
            )
            adView.setShareIconTint(adView.binding.ivSharePlayState, Color.parseColor(ad.iconColor))
        }

        // Unlike the break layout, isHidden hides the entire share button here.
        binding.ivSharePlayState.root.visibility = if (ad.isHidden) View.GONE else View.VISIBLE
        // A collapsed ad hides the whole message row. The three message variants inside it are
        // hidden in either case, so only the ad content remains.
        binding.llPlayMessage.visibility = if (ad.isCollapsed) View.GONE else View.VISIBLE
        binding.llPlayAd.visibility = View.VISIBLE
        binding.tvPlayMessage.visibility = View.GONE
        binding.llPlayMessageMultiLine.visibility = View.GONE
        binding.llBowlingInfo.visibility = View.GONE

        onRoot(true)
    }

    // Same guard and forwarding as onBreakAdClick, for taps on the play ad.
    private fun onPlayAdClick(adView: CricketScoreBannerView, ad: AdMessage, v: View) {
        if (adView.currentlyShowingMatchInfo == null) return
        adView.viewController.onAdTapped(
            ad,
            adView.currentlyShowingMatchInfo!!.matchId,
            adView.currentlyShowingMatchInfo!!.isLive,
        )
    }

    // Mirrors onBreakAdResult: an invalid ad reports false, and a valid ad falls back to
    // showPlayState plus the play message before reporting true.
    private fun onPlayAdResult(
        ad: AdMessage,
        onRoot: (Boolean) -> Unit,
        adView: CricketScoreBannerView,
        message: LiveMessage,
    ) {
        if (!ad.isValid) {
            onRoot(false)
        } else {
            adView.showPlayState()
            adView.bindPlayMessage(message)
            onRoot(true)
        }
    }

    // Exactly one of the three message views is left visible. BOWLING_INFO reads the ball-by-ball
    // list from currentlyShowingMatchInfo, which showMatchInfo sets before calling here.
    private fun bindPlayMessage(messageInfo: LiveMessage) {
        when (messageInfo.layout) {
            MessageLayout.SINGLE_LINE -> {
                binding.tvPlayMessage.text = messageInfo.lines!![0]
                binding.tvPlayMessageLine1.text = ""
                binding.tvPlayMessageLine2.text = ""
                binding.llBowlingInfo.visibility = View.GONE
                binding.llPlayMessageMultiLine.visibility = View.GONE
                binding.tvPlayMessage.visibility = View.VISIBLE
            }
            MessageLayout.MULTI_LINE -> {
                binding.tvPlayMessage.text = ""
                binding.tvPlayMessageLine1.text = messageInfo.lines!![0]
                binding.tvPlayMessageLine2.text = messageInfo.lines[1]
                binding.tvPlayMessage.visibility = View.GONE
                binding.llBowlingInfo.visibility = View.GONE
                binding.llPlayMessageMultiLine.visibility = View.VISIBLE
            }
            MessageLayout.BOWLING_INFO -> {
                val binding = binding
                bindBowlingFigures(binding, currentlyShowingMatchInfo!!, messageInfo.bowler)
                binding.tvPlayMessage.visibility = View.GONE
                binding.llPlayMessageMultiLine.visibility = View.GONE
                binding.llBowlingInfo.visibility = View.VISIBLE
            }
        }
    }

    // SINGLE_LINE shows the stages row and fills both of its lines from lines[0] and lines[1].
    // Other layouts leave the stages message unchanged.
    private fun bindStagesMessage(messageInfo: LiveMessage) {
        when (messageInfo.layout) {
            MessageLayout.SINGLE_LINE -> {
                binding.llStagesMessage.visibility = View.VISIBLE
                binding.tvStagesMessageLine1.text = messageInfo.lines!![0]
                binding.tvStagesMessageLine2.text = messageInfo.lines[1]
            }
            else -> {}
        }
    }

    // Tints both the share icon and its loading spinner, so the button keeps one colour whichever
    // of the two is showing.
    private fun setShareIconTint(viewBinding: ShareStateBinding, color: Int) {
        viewBinding.ivShareIcon.setImageDrawable(createTintedIcon(DrawableIds.icShare, color))
        viewBinding.pbLoading.indeterminateTintList = ColorStateList.valueOf(color)
    }

    // Writes name, wickets-runs and overs. A bowler with 2 wickets for 31 runs in 4.0 overs shows
    // "<name> 2-31 (4.0)". It then refreshes the ball-by-ball list.
    private fun bindBowlingFigures(
        binding: LiveCricketScoreBinding,
        liveMessageInfo: MatchInfo,
        bowlerFigures: BowlerFigures,
    ) {
        binding.tvBowlerFigures.text =
            "${bowlerFigures.name} ${bowlerFigures.wickets}-${bowlerFigures.runs} (${bowlerFigures.overs})"
        setBallByBallStatusInfo(liveMessageInfo.ballByBall)
    }

    // Submits the balls in order and scrolls to the last index, so the most recent ball is in
    // view.
    private fun setBallByBallStatusInfo(balls: List<String>) {
        ballByBallAdapter.submit(balls)
        binding.rvBallByBall.scrollToPosition(balls.size - 1)
    }

    // Extension on this view that supplies the view's own context to the companion's
    // createTintedDrawable.
    private fun CricketScoreBannerView.createTintedIcon(iconRes: Int, tintColor: Int): Drawable =
        createTintedDrawable(context, iconRes, tintColor)

    // On success it first binds the ad through onReady, then reports the load to the controller
    // with the current match's id and live flag. The failure path does not report to the
    // controller.
    private fun loadAdIcon(
        ad: AdMessage,
        imageView: ImageView,
        onFailed: () -> Unit,
        onReady: () -> Unit,
    ) {
        loadAdImage(context, ad.url, imageView, onFailed) {
            onReady()
            viewController.onAdLoaded(
                ad,
                currentlyShowingMatchInfo!!.matchId,
                currentlyShowingMatchInfo!!.isLive,
            )
        }
    }

    // Whichever comes first, a Glide callback or the one-second timeout, decides the outcome. Each
    // listener callback cancels the timeout. The result is posted to the image view so it runs
    // after Glide's callback returns, and it is skipped when the request has been cleared.
    private fun loadAdImage(
        context: Context,
        url: String,
        imageView: ImageView,
        onFailed: () -> Unit,
        onReady: () -> Unit,
    ) {
        val listener =
            object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: com.bumptech.glide.load.engine.GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean,
                ): Boolean {
                    handler.removeCallbacksAndMessages(null)
                    imageView.post {
                        // A cleared request means reset, the timeout or a newer load has replaced
                        // this one, so the stale failure is dropped.
                        if (target != null) {
                            val request = target.request
                            if (request != null && !request.isCleared) {
                                onFailed()
                            }
                        }
                    }
                    // Returning false lets Glide carry on with its default handling of the target
                    // after this listener.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: com.bumptech.glide.load.DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    handler.removeCallbacksAndMessages(null)
                    imageView.post {
                        if (target != null) {
                            val request = target.request
                            if (request != null && !request.isCleared) {
                                // onReady runs only while this request is still the live one for
                                // the view.
                                onReady()
                            }
                        }
                    }
                    // Returning false lets Glide still set the loaded drawable on the image view.
                    return false
                }
            }

        // Drops any timeout from an earlier ad before scheduling a new one, so only the newest
        // load can time out.
        handler.removeCallbacksAndMessages(null)
        // Give up on the ad if the image has not loaded within a second
        handler.postDelayed({ reloadAdImage(context, imageView, onFailed) }, 1000)

        // Clearing first marks any earlier request on this view as cleared, so that request's
        // posted callbacks do nothing.
        Glide.with(context).clear(imageView)
        Glide.with(context).load(url).listener(listener).into(imageView)
    }

    // Runs when the timeout fires. It clears the outstanding request so its late callbacks are
    // skipped, then reports failure; no new request is made.
    private fun reloadAdImage(
        context: Context,
        imageView: ImageView,
        onFailed: () -> Unit,
    ) {
        Glide.with(context).clear(imageView)
        onFailed()
    }

    // Ignored while no match is recorded.
    private fun shareCurrentMatch() {
        // Does nothing when no match is showing; BannerClickHandler checks share options and link.
        currentlyShowingMatchInfo?.let { app.welvolin.BannerClickHandler(0, this).onClick(this) }
    }

    // Helpers that need no banner instance.
    companion object {

        /** The three-dot animation of startDotAnimation, for callers outside a banner; started here. */
        fun startDotsAnimation(first: View, middle: View, last: View): Animator =
            AnimatorSet().apply {
                // Row i holds the alpha keyframes for the i-th view. These are the same values
                // startDotAnimation uses, so both animations stay in step visually.
                val frames = arrayOf(floatArrayOf(0f, 1f, 1f, 1f, 0f), floatArrayOf(0f, 0f, 1f, 1f, 0f), floatArrayOf(0f, 0f, 0f, 1f, 0f))
                playTogether(listOf(first, middle, last).mapIndexed { i, view ->
                    ObjectAnimator.ofFloat(view, "alpha", *frames[i]).apply {
                        duration = 2000
                        repeatCount = ObjectAnimator.INFINITE
                        repeatMode = ObjectAnimator.RESTART
                    }
                })
                start()
            }

        /**
         * Loads the resource through AppCompatResources, wraps it with DrawableCompat and sets the
         * tint on the wrapped drawable. The wrapped drawable is what gets returned, so callers
         * must use that result rather than the drawable they started from.
         */
        fun createTintedDrawable(context: Context, drawableRes: Int, tintColor: Int): Drawable {
            val drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawableRes)!!
            val wrapDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable)
            androidx.core.graphics.drawable.DrawableCompat.setTint(wrapDrawable, tintColor)
            return wrapDrawable
        }
    }
}
