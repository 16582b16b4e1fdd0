/*
 * Keeps one dictionary per locale string in the shared DictionaryCache map, holding each through a
 * soft reference so the garbage collector may reclaim idle instances. getInstance returns a
 * still-reachable cached instance after calling reloadIfNeeded on it. Otherwise it builds a new
 * one, loads it and stores a fresh reference. The lookup, construction and put all run under a
 * lock on the shared map.
 */
package app.dictionary2;

import android.content.Context;

import app.dictionary.CloseTask;
import app.dictionary.EditableDictionary;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Locale;

/**
 * A dictionary whose instances are cached per locale through soft references.
 */
public final class SoftCachedDictionary extends EditableDictionary {

  public static SoftCachedDictionary getInstance(Context context, Locale locale) {
    String localeStr = locale.toString();
    ConcurrentHashMap<String, SoftReference<SoftCachedDictionary>> dictionaryCache =
            DictionaryCache.dictionaryCache;

        // Locking the map makes check, build and put one step, so two callers for the same locale
        // cannot each build and cache their own instance.
        synchronized (dictionaryCache) {
            if (dictionaryCache.containsKey(localeStr)) {
                SoftReference<SoftCachedDictionary> sd= dictionaryCache.get(localeStr);
                // A present key does not guarantee a usable dictionary, because the collector may
                // have cleared the reference; a null here falls through and replaces the stale
                // entry.
                SoftCachedDictionary softDict = (sd == null) ? null : sd.get();
                if (softDict != null) {
                    softDict.reloadIfNeeded();
                    return softDict;
                }
            }
            SoftCachedDictionary softCachedDictionary = new SoftCachedDictionary(
                    context,
                    dictionaryName(locale),
                    locale
            );
            // Loading is skipped when the locale string is empty or a single character; for
            // example, Locale.ROOT gives "" and is stored unloaded.
            if (softCachedDictionary.mLocale != null &&
                    softCachedDictionary.mLocale.toString().length() > 1) {
                softCachedDictionary.reloadIfNeeded();
            }
            dictionaryCache.put(localeStr, new SoftReference<>(softCachedDictionary));
            return softCachedDictionary;
        }
  }

  public SoftCachedDictionary(Context context, String name, final Locale locale) {
    super(context, name, locale);
  }

  /**
   * Returns the dictionary name for the locale.
   */
  public static String dictionaryName(Locale locale) {
    // For example, Locale("hi", "IN") gives "b.hi_IN".
    return "b." + locale.toString();
  }

  @Override
  public boolean isValidWord(String word) {
    // Reports every word as invalid, whatever entries the dictionary holds.
    return false;
  }

  @Override
  public HashMap getAttributes() {
      HashMap<String, String> attr = super.getAttributes();
      attr.put("USES_FORGETTING_CURVE", "1");
    attr.put("HAS_HISTORICAL_INFO", "1");
    return attr;
  }

  @Override
  public void close() {
    // The close task is queued through runTask before the superclass close runs.
    runTask(new CloseTask(this));
    super.close();
  }
}
