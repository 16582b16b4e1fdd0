package com.ixtebex.promotedtiles;

import com.squareup.moshi.Json;

/**
 * Body of a tiles request: the typed query, the app it is typed in and the campaign asked for.
 */
public final class PromotedTileRequestModel {
    @Json(name = "query")
    public final String query;
    @Json(name = "package_name")
    public final String packageName;
    @Json(name = "campaign_id")
    public final String campaignId;
    @Json(name = "locale")
    public final String locale;

    public PromotedTileRequestModel(String query, String packageName, String campaignId, String locale) {
        this.query = query;
        this.packageName = packageName;
        this.campaignId = campaignId;
        this.locale = locale;
    }
}
