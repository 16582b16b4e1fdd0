package app.billing.purchase;

import java.util.Map;

import utils.JsonProvider;

/**
 * Serializes params to JSON through a Map adapter each time a() is called.
 */
public final class MapSerializer implements ou.a_2 {
    public final cu.d_2 params;

    public MapSerializer(cu.d_2 params) {
        this.params = params;
    }

    @Override
    public final Object a() {
        return JsonProvider.json.a(Map.class).f(this.params);
    }
}
