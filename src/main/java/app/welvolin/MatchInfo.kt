/*
 * Holds one match update as parsed by Gson, with each property read from the JSON key named in its
 * SerializedName annotation.
 */
package app.welvolin

import com.google.gson.annotations.SerializedName

/**
 * placeHolders is the only nullable property, and configLastUpdatedTime falls back to 0 when
 * Kotlin code builds an instance without that argument.
 */
data class MatchInfo(
    @SerializedName("resultId") val resultId: Long,
    @SerializedName("teams") val teams: List<Team>,
    @SerializedName("messages") val messages: List<Message2>,
    @SerializedName("status") val status: MatchUpdateType,
    @SerializedName("battingInfo") val battingInfo: List<BatterInfo>,
    @SerializedName("score") val score: Score,
    @SerializedName("currentOverSummary") val currentOverSummary: List<String>,
    @SerializedName("share_options") val shareOptions: ShareOptions,
    @SerializedName("hash") val hash: String,
    @SerializedName("config_last_updated_time") val configLastUpdatedTime: Long = 0,
    @SerializedName("pollingInterval") val pollingInterval: Long,
    @SerializedName("placeHolders")
    val placeHolders: Map<String, String>?
)
