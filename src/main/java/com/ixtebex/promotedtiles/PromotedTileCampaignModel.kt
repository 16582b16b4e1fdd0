package com.ixtebex.promotedtiles

import kotlinx.serialization.Serializable

/**
 * One entry of the tiles campaign config (remote key "tiles_config_url"): which apps it runs in,
 * the tiles server URL queries are posted to, and the tile layout it asks for.
 */
@Serializable
class PromotedTileCampaignModel(
    @JvmField val id: String? = null,
    @JvmField val url: String? = null,
    /** Package names of the apps the campaign runs in; null or empty means every app. */
    @JvmField val packages: List<String>? = null,
    /** Shortest query, in characters, that is sent to the server. */
    @JvmField val minQueryLength: Int = 0,
    @JvmField val tileType: Int = 0,
) {
    /** True when the campaign runs in packageName and query is long enough to be sent. */
    fun appliesTo(packageName: String?, query: String?): Boolean {
        if (url.isNullOrEmpty() || query == null || query.trim().length < maxOf(1, minQueryLength)) {
            return false
        }
        return packages.isNullOrEmpty() || packageName in packages
    }

    override fun toString() = "PromotedTileCampaignModel(id=$id, url=$url, packages=$packages)"
}
