package app.welvolin

import zs.c_2

/**
 * Only configLastUpdatedTime has a default (0) and only placeHolders may be null; every other
 * field must be supplied on construction.
 */
data class MatchInfo(
    @c_2("resultId") val resultId: Long,
    @c_2("teams") val teams: List<Team>,
    @c_2("messages") val messages: List<Message2>,
    @c_2("status") val matchStatus: MatchUpdateType,
    @c_2("battingInfo") val battingInfo: List<BattingInfo>,
    @c_2("score") val score: Score,
    @c_2("currentOverSummary") val currentOverSummary: List<String>,
    @c_2("share_options") val shareOptions: ShareOptions,
    @c_2("hash") val hash: String,
    @c_2("config_last_updated_time") val configLastUpdatedTime: Long = 0,
    @c_2("pollingInterval") val pollingInterval: Long,
    @c_2("placeHolders")
    val placeHolders: Map<String, String>?
)
