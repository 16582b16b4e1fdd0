/*
 * Wraps a built parameter map and, when invoked, returns it as a JSON string through the shared
 * Moshi map adapter; each call serializes it anew.
 */
package app.billing.purchase;

import java.util.Map;

import common.MoshiProvider;

public final class MapSerializer implements kotlin.jvm.functions.Function0 {
    public final kotlin.collections.builders.MapBuilder params;

    public MapSerializer(kotlin.collections.builders.MapBuilder params) {
        this.params = params;
    }

    @Override
    public final Object invoke() {
        return MoshiProvider.moshi.adapter(Map.class).toJson(this.params);
    }
}
