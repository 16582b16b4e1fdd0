/*
 * Moshi model of the remote config: a list of asset URLs (empty by default), a required theme, and
 * a last-updated time (0 by default).
 */
package com.ixtebex.livecricketscore

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigJson(
    @Json(name = "assets")
    val assetsUrls: List<String> = emptyList(),
    @Json(name = "theme")
    val themeJson: ThemeJson,
    @Json(name = "last_updated_time")
    val lastUpdatedTime: Long = 0L
)
