package com.ixtebex.promotedtiles;

import java.util.List;

/**
 * One entry of the tiles campaign config (remote key "tiles_config_url"): which apps it runs in,
 * the tiles server URL queries are posted to, and the tile layout it asks for.
 */
public final class PromotedTileCampaignModel {
    public final String id;
    public final String url;
    /** Package names of the apps the campaign runs in; null or empty means every app. */
    public final List<String> packages;
    /** Shortest query, in characters, that is sent to the server. */
    public final int minQueryLength;
    public final int tileType;

    public PromotedTileCampaignModel(String id, String url, List<String> packages, int minQueryLength, int tileType) {
        this.id = id;
        this.url = url;
        this.packages = packages;
        this.minQueryLength = minQueryLength;
        this.tileType = tileType;
    }

    /** True when the campaign runs in packageName and query is long enough to be sent. */
    public final boolean appliesTo(String packageName, String query) {
        if (url == null || url.length() == 0 || query == null || query.trim().length() < Math.max(1, minQueryLength)) {
            return false;
        }
        return packages == null || packages.isEmpty() || packages.contains(packageName);
    }

    @Override
    public String toString() {
        return "PromotedTileCampaignModel(id=" + id + ", url=" + url + ", packages=" + packages + ')';
    }
}
