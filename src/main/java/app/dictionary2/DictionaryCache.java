package app.dictionary2;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.ref.SoftReference;

/**
 * Entries stay in the map after their dictionary is collected, so readers must handle a cleared
 * reference.
 */
public final class DictionaryCache {

    /**
     * Soft reference cache of dictionaries. The keys are locale strings. The values
     * are SoftReference-wrapped SoftCachedDictionary.
     */
    public static final ConcurrentHashMap<String, SoftReference<SoftCachedDictionary>>
            dictionaryCache= new ConcurrentHashMap<>();
}
