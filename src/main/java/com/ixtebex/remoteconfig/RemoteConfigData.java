/*
 * Holds a parsed remote configuration as two insertion-ordered maps: named rule conditions, each a
 * list of RuleClause, and named parameters. It also exposes one shared JSON adapter for the type.
 * The adapter is built once during class initialization from MoshiProvider's instance, with
 * RuleClauseAdapter registered for RuleClause. As a result, every RuleClause inside the conditions
 * lists is read and written by that adapter.
 */
package com.ixtebex.remoteconfig;

import java.util.LinkedHashMap;
import java.util.List;

import rules.RuleClause;
import app.remoteconfig2.RuleClauseAdapter;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Moshi;


import common.MoshiProvider;

@JsonClass(generateAdapter = true)
public final class RemoteConfigData {

    public static final JsonAdapter<RemoteConfigData> JSON_ADAPTER;

    public final LinkedHashMap<String, List<RuleClause>> conditions;

    public final LinkedHashMap<String, RuleParam> params;

    public RemoteConfigData(@Json(name = "conditions") LinkedHashMap<String, List<RuleClause>> conditions, @Json(name = "params") LinkedHashMap<String, RuleParam> params) {
        this.conditions = conditions;
        this.params = params;
    }

    /**
     * Both values must be passed and there are no defaults, so copy differs from the constructor
     * only in being an instance call.
     */
    public final RemoteConfigData copy(@Json(name = "conditions") LinkedHashMap<String, List<RuleClause>> conditions, @Json(name = "params") LinkedHashMap<String, RuleParam> params) {
        return new RemoteConfigData(conditions, params);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof RemoteConfigData)) {
                return false;
            }
            RemoteConfigData remoteConfigData = (RemoteConfigData) other;
            // Map equality ignores entry order, so two instances holding the same entries in a
            // different insertion order are equal.
            if (!this.conditions.equals(remoteConfigData.conditions) || !this.params.equals(remoteConfigData.params)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int iHashCode = this.conditions.hashCode() * 31;
        return iHashCode + this.params.hashCode();
    }

    @Override
    public final String toString() {
        return "RemoteConfigData(conditions=" + this.conditions + ", params=" + this.params + ")";
    }

    static {
        Moshi moshi = MoshiProvider.moshi;
        Moshi.Builder builder = moshi.newBuilder();
        // The clause adapter receives the base Moshi, not the derived one built below.
        RuleClauseAdapter ruleClauseAdapter = new RuleClauseAdapter(moshi);
        builder.add(RuleClause.class, ruleClauseAdapter);
        Moshi configMoshi = builder.build();
        JSON_ADAPTER = configMoshi.adapter(RemoteConfigData.class);
    }
}
