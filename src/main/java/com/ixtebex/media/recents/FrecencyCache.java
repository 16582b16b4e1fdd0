/*
 * Keeps a map from string keys to FrecencyEntry usage records for one cache and stores it as a
 * single JSON string in a SharedPreferences file named after the cache. The constructor loads that
 * map and, once per preferences file, rewrites old sticker and emoji keys. After that,
 * recordUsage, remove, renameKey and clearAll change the map and save it again. getTopKeys and
 * getRecentlyUsedFull read the map in RecencyComparator order. recordUsage, remove, renameKey and
 * getMetadata pass their keys through WhatsAppStickerUtils.normalizeWhatsAppPath first, so lookups
 * use the normalized form. Synchronized getters build three process-wide instances lazily.
 */
package com.ixtebex.media.recents;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import aliases.EmojiAliases;

import app.callbacks.ViewInflater;

import com.google.gson.reflect.TypeToken;

import app.common2.ActivityUtils;
import app.common2.GsonHolder;

import app.emoji.EmojiText;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.stickers.received.WhatsAppStickerUtils;

/**
 * Frecency Cache for keyboard.
 *
 * <p>This cache stores emojis, stickers and other app usage and sorts keys by "Frecency"
 * (Frequency + Recency). Entries are loaded from SharedPreferences on creation and saved on each
 * use.
 *
 * <p>Sorting is done via comparator implementations. See {@link RecencyComparator} and {@link
 * NewestFirstComparator}
 */
@SuppressLint("StaticFieldLeak")
public class FrecencyCache {
  /**
   * These are filled lazily by getEmojiInstance, getStickerInstance and getAppInstance, and each
   * stays null until its getter first runs.
   */
  public static FrecencyCache emojiCache;
  public static StickerFrecencyCache stickerCache;
  public static FrecencyCache appCache;
  /**
   * The flag is stored in each cache's own preferences file, so every cache runs the migration
   * step in its constructor once, even a cache that no migration rule matches.
   */
  private static final String FRECENCY_V2_MIGRATED_KEY = "frecency_migration_v2_done";

  public final String jsonKey;
  public final SharedPreferences prefs;
  public final File file;
  public final int recentLimit;
  public final int maxEntries;
  /**
   * The constructor replaces this with the map parsed from preferences. A concurrent map lets
   * callers iterate over it while other threads change it without a
   * ConcurrentModificationException.
   */
  public ConcurrentHashMap<String, FrecencyEntry> entries = new ConcurrentHashMap<>();

  public FrecencyCache(Context context, String cacheName, int recentLimit, int maxEntries) {
    // For cacheName "emoji" this gives the preferences file "emoji_frecency" and the JSON key
    // "emoji_frecency_json". The migration below matches on these file names.
    String prefFileName = cacheName + "_frecency";
    this.recentLimit = recentLimit;
    this.maxEntries = maxEntries;
    this.jsonKey = prefFileName + "_json";
    prefs = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
    file = ActivityUtils.getInternalFile(context, prefFileName);
    entries = GsonHolder.gson.fromJson(prefs.getString(jsonKey, "[]"), new EntryMapTypeToken());

    // The flag is written after this block whether or not anything changed, so the block runs only
    // on the first construction for each preferences file.
    if (!prefs.getBoolean(FRECENCY_V2_MIGRATED_KEY, false)) {
      boolean changed = false;
      // Sticker keys hold WhatsApp paths: normalize them and move .jpg keys to .webp
      if ("sticker_frecency".equals(prefFileName)) {
        // The loop walks a snapshot of the entries, so it can remove and insert keys in the live
        // map without meeting the keys it has just added.
        List<Map.Entry<String, FrecencyEntry>> entryList = new ArrayList<>(entries.entrySet());

        for (Map.Entry<String, FrecencyEntry> entry : entryList) {
          String key = entry.getKey();
          FrecencyEntry value = entry.getValue();
          // A /WhatsApp key is only normalized, because the .jpg rewrite sits in the else branch.
          // A key that matches both tests is therefore normalized and nothing more. If the new key
          // already exists, this entry overwrites it.
          if (key.contains("/WhatsApp")) {
            String normalizedKey = WhatsAppStickerUtils.normalizeWhatsAppPath(key);
            entries.remove(key);
            entries.put(normalizedKey, value);
            changed = true;
          } else if (key.contains(".jpg")) {
            entries.remove(key);
            entries.put(key.replace(".jpg", ".webp"), value);
            changed = true;
          }
        }
      }
      // Migration for emojis
      if ("emoji_frecency".equals(prefFileName)) {
        List<Map.Entry<String, FrecencyEntry>> entryList = new ArrayList<>(entries.entrySet());
        for (Map.Entry<String, FrecencyEntry> entry : entryList) {
          String key = entry.getKey();
          FrecencyEntry value = entry.getValue();

          // Check if the normalized key contains at least one Unicode letter or whitespace
          boolean containsLetter = false;
          try {
            String normalizedKey = EmojiText.normalize(key);
            // The loop steps by code point rather than by char, so a surrogate pair is tested as
            // one character. It stops at the first letter or whitespace it finds.
            for (int i = 0; i < normalizedKey.length(); ) {
              int codePoint = normalizedKey.codePointAt(i);
              if (Character.isLetter(codePoint) || Character.isWhitespace(codePoint)) {
                containsLetter = true;
                break;
              }
              i += Character.charCount(codePoint);
            }
          } catch (Exception ignore) {
            // Bad incorrectly stored emoji, remove it
            entries.remove(key);
            changed = true;
            continue;
          }

          // If the key does not contain letters, it's likely an emoticon
          if (!containsLetter) {
            // A key with no letters or whitespace is looked up in the alias map and moved to the
            // alias value. A key with no alias stays as it is.
            HashMap<String, String> ALL_ALIASES =
                (HashMap<String, String>) EmojiAliases.lazyAliases.getValue();
            String newKey = ALL_ALIASES.get(key);
            if (newKey != null) {
              entries.remove(key);
              entries.put(newKey, value);
              changed = true;
            }
          } else {
            // Keys with letters or whitespace are not emojis, remove them
            entries.remove(key);
            changed = true;
          }
        }
      }

      if (changed) {
        save();
      }
      ViewInflater.savePreference(prefs, FRECENCY_V2_MIGRATED_KEY, true);
    }
  }

  // Singleton instance management

  public static synchronized FrecencyCache getEmojiInstance(Context context) {
    if (emojiCache == null) {
      // For the emoji cache, top lists hold at most 42 keys and recordUsage trims the map to 60
      // entries.
      emojiCache = new FrecencyCache(context.getApplicationContext(), "emoji", 42, 60);
    }
    return emojiCache;
  }

  public static synchronized FrecencyCache getAppInstance(Context context) {
    if (appCache == null) {
      // For the app cache, recentLimit is 500 but maxEntries is 60, so once recordUsage has
      // trimmed the map a top list holds at most 60 keys.
      appCache = new FrecencyCache(context.getApplicationContext(), "app", 500, 60);
    }
    return appCache;
  }

  public static synchronized StickerFrecencyCache getStickerInstance(Context context) {
    if (stickerCache == null) {
      // The sticker cache's constructor also opens its own text_sticker cache.
      stickerCache = new StickerFrecencyCache(context.getApplicationContext());
    }
    return stickerCache;
  }

  /**
   * The snapshot is sorted with one RecencyComparator fixed at a single moment, so every entry is
   * scored against the same instant. The returned list is new and the caller may change it.
   */
  public static ArrayList<String> sortedKeys(ConcurrentHashMap<String, FrecencyEntry> entries) {
    long now = System.currentTimeMillis();
    ArrayList<Map.Entry<String, FrecencyEntry>> entryList = new ArrayList<>(entries.entrySet());
    Collections.sort(entryList, new RecencyComparator(now));

    ArrayList<String> keys = new ArrayList<>(entryList.size());
    for (Map.Entry<String, FrecencyEntry> entry : entryList) {
      keys.add(entry.getKey());
    }

    return keys;
  }

  /** Moves the entry of {@code oldKey} to {@code newKey}. */
  public final void renameKey(String oldKey, String newKey) {
    // Both keys are normalized first. If the normalized keys are equal or the old key has no
    // entry, neither the map nor the preferences change. An existing entry under the new key is
    // replaced.
    String normalizedOldKey = WhatsAppStickerUtils.normalizeWhatsAppPath(oldKey);
    String normalizedNewKey = WhatsAppStickerUtils.normalizeWhatsAppPath(newKey);
    if (normalizedNewKey.equals(normalizedOldKey)) return;
    FrecencyEntry entry = entries.get(normalizedOldKey);
    if (entry != null) {
      entries.remove(normalizedOldKey);
      entries.put(normalizedNewKey, entry);
      save();
    }
  }

  /**
   * Returns null when the normalized key has no entry.
   */
  public final Map<String, String> getMetadata(String key) {
    String normalizedKey = WhatsAppStickerUtils.normalizeWhatsAppPath(key);
    FrecencyEntry entry = entries.get(normalizedKey);
    return entry != null ? entry.getMetadata() : null;
  }

  // Public APIs

  /** Returns up to {@code recentLimit} of the most recently / frequently used keys. */
  public List<String> getRecentKeys() {
    // This goes through getTopKeys, so for stickers the StickerFrecencyCache override applies.
    return getTopKeys();
  }

  /** Returns all the recently / frequently used keys. */
  public List<String> getRecentlyUsedFull() {
    return sortedKeys(entries);
  }

  /**
   * The cache is saved only when the map held something, so clearing an empty cache writes
   * nothing.
   */
  public void clearAll() {
    boolean nonEmpty = !entries.isEmpty();
    entries.clear();
    if (nonEmpty) {
      save();
    }
  }

  public List<String> getTopKeys() {
    ArrayList<String> keys = sortedKeys(entries);
    // Returns a subList view of a freshly sorted list. With 50 entries and recentLimit 42 the
    // first 42 keys come back, and with 10 entries all 10 do.
    return keys.subList(0, Math.min(keys.size(), recentLimit));
  }

  /**
   * The whole map is written as JSON under jsonKey. apply() updates memory at once and writes to
   * disk in the background, so a failed disk write is not reported here.
   */
  public final void save() {
    TypeToken<ConcurrentHashMap<String, FrecencyEntry>> type = new EntryMapTypeToken();
    prefs.edit().putString(jsonKey, GsonHolder.gson.toJson(entries, type.getType())).apply();
  }

  /**
   * The cache is saved only when a mapping was actually removed.
   */
  public void remove(@NonNull String key) {
    String normalizedKey = WhatsAppStickerUtils.normalizeWhatsAppPath(key);
    if (entries.remove(normalizedKey) != null) save();
  }

  /**
   * Counts one use of the key at time now, trims the map to maxEntries, and saves. The entries it
   * trims are removed from the map and returned. When the map was within bounds it returns an
   * empty immutable list.
   */
  public final List<Map.Entry<String, FrecencyEntry>> recordUsage(
      long now, @NonNull String key, @Nullable Map<String, String> metadata) {
    String normalizedKey = WhatsAppStickerUtils.normalizeWhatsAppPath(key);
    FrecencyEntry entry = entries.get(normalizedKey);
    if (entry != null) {
      // An existing entry is updated in place, while a new key starts with a count of 1 at now.
      entry.update(now, metadata);
    } else {
      entry = new FrecencyEntry(1, now, metadata);
      entries.put(normalizedKey, entry);
    }

    List<Map.Entry<String, FrecencyEntry>> evicted;
    if (entries.size() > maxEntries) {
      // The sort works on a copy, so the live map stays untouched until the loop below removes
      // only the evicted keys.
      evicted = new ArrayList<>(entries.entrySet());
      Collections.sort(evicted, new NewestFirstComparator());

      // The copy is sorted with NewestFirstComparator, and its first maxEntries are dropped from
      // it. Whatever remains is evicted. For example, 61 entries with maxEntries 60 evict the one
      // entry sorted last.
      List<Map.Entry<String, FrecencyEntry>> trimmed =
          evicted.subList(0, Math.min(evicted.size(), maxEntries));
      // Clearing the subList view removes those leading elements from evicted itself, leaving only
      // the tail.
      trimmed.clear();
    } else {
      evicted = Collections.emptyList();
    }

    for (Map.Entry<String, FrecencyEntry> entry1 : evicted) {
      entries.remove(entry1.getKey());
    }

    // The cache is saved on every call, even when nothing was evicted, because the use itself
    // changed an entry.
    save();
    return evicted;
  }
}
