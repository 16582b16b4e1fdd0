/*
 * Computes a config entry's value lazily, once per key, and keeps the result in a map shared with
 * other suppliers so repeated reads reuse it.
 */
package app.remoteconfig2;

import kotlin.jvm.functions.Function0;
import java.util.HashMap;

public final class CachedValueSupplier implements Function0 {
    public final HashMap cache;
    public final String key;
    public final ConfigEntry source;

    public CachedValueSupplier(HashMap hashMap, String str, ConfigEntry configEntry) {
        this.cache = hashMap;
        this.key = str;
        this.source = configEntry;
    }

    @Override
    public final Object invoke() {
        HashMap hashMap = this.cache;
        String str = this.key;
        // containsKey is checked instead of testing get for null, so a stored null is reused and
        // the source is not asked again.
        if (hashMap.containsKey(str)) {
            return hashMap.get(str);
        }
        Object obj = this.source.getValue().invoke();
        hashMap.put(str, obj);
        return obj;
    }
}
