package com.ixtebex.livecricketscore

import app.welvolin.AdInfo
import app.welvolin.BannerTheme
import app.welvolin.BatterInfo
import app.welvolin.BowlingInfo
import app.welvolin.Config
import app.welvolin.MatchInfo
import app.welvolin.MatchUpdateType
import app.welvolin.Message2
import app.welvolin.MessageType
import app.welvolin.Score
import app.welvolin.Team
import databinding.CricketLoadingStateBinding
import databinding.CricketRetryStateBinding
import databinding.LiveCricketScoreBinding

// The names the banner views read, on the match models of app.welvolin.

/** The message's ad, or null for a text or bowling message. */
internal val Message2.adMessage: AdInfo?
    get() = ad

/** How the message is laid out: one line, two lines or the bowler's figures. */
internal val Message2.layout: MessageType
    get() = type

/** The message's text lines. */
internal val Message2.lines: List<String>
    get() = text

/** The bowler's figures of a BOWLING_INFO message. */
internal val Message2.bowler: BowlingInfo
    get() = bowlingInfo

/** Identifies the shown match data in ad reports: the hash the score API returned with it. */
internal val MatchInfo.matchId: String
    get() = hash

/** True while play is on (not a break or the stages screen). */
internal val MatchInfo.isLive: Boolean
    get() = status == MatchUpdateType.PLAY

/** Both teams, batting side flagged. */
internal val MatchInfo.teamScores: List<Team>
    get() = teams

/** A team's label in the score rows. */
internal val Team.score: String
    get() = name

/** The batting side's score: runs, wickets, overs, run rate and target. */
internal val MatchInfo.ballInfo: Score
    get() = score

/** The two batters at the crease. */
internal val MatchInfo.batters: List<BatterInfo>
    get() = battingInfo

/** The balls of the current over, one short text each ("4", "W", "1"). */
internal val MatchInfo.ballByBall: List<String>
    get() = currentOverSummary

/** The theme of a banner config. */
internal val Config.bannerTheme: BannerTheme
    get() = theme

/** A banner theme is its set of colors. */
internal val BannerTheme.colors: BannerTheme
    get() = this

/** The animated dots of the loading state, first to last. */
internal val CricketLoadingStateBinding.firstItem get() = tvLoadingStateDot1
internal val CricketLoadingStateBinding.middleItem get() = tvLoadingStateDot2
internal val CricketLoadingStateBinding.lastItem get() = tvLoadingStateDot3

/** The animated dots of the auto-retry state, first to last. */
internal val CricketRetryStateBinding.firstItem get() = tvRetryStateDot1
internal val CricketRetryStateBinding.middleItem get() = tvRetryStateDot2
internal val CricketRetryStateBinding.lastItem get() = tvRetryStateDot3

/** The auto-retry state of a banner. */
internal val LiveCricketScoreBinding.autoRetryState: CricketRetryStateBinding
    get() = retryState
