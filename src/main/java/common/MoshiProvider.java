package common;

import app.common2.MapAdapterFactory;

import com.squareup.moshi.Moshi;

/**
 * The app's shared Moshi. Callers that need more adapters derive their own with newBuilder(), so
 * this instance stays unchanged.
 */
public final class MoshiProvider {
    /** Also reads and writes HashMap, LinkedHashMap and ConcurrentHashMap fields. */
    public static final Moshi moshi = new Moshi.Builder().add(new MapAdapterFactory()).build();

    private MoshiProvider() {
    }
}
