package com.ixtebex.media.recents;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import stickers.config.DownloadConfig;

import app.stickers.custom.StickerPack;

import customstickers.CustomSticker;

import stickers.ui.StickerDownloader;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Triple;

import lists.ListUtils;

import app.stickers.received.StickerInfo;

import sticker.ui.StickerRepository;

/**
 * Sticker recents keep up to 60 entries and show 41 keys. Text stickers are tracked in a separate
 * cache of 10.
 */
public final class StickerFrecencyCache extends FrecencyCache implements StickerRepository {
  /*
   * In case of Stickers, The keyboard will not only send downloaded Whatsapp stickers now, but
   * also static stickers and Text stickers. To keep track of the text stickers we set up a
   * separate buffer.
   * */
  public static final int TEXT_STICKERS_BUFFER_SIZE = 10;
  public final FrecencyCache textStickerCache;

  public StickerFrecencyCache(Context context) {
    super(context, "sticker", 41, 60);
    // recentLimit and maxEntries are both 10, so this cache evicts as soon as an 11th text sticker
    // is recorded.
    textStickerCache =
        new FrecencyCache(
            context.getApplicationContext(), "text_sticker", TEXT_STICKERS_BUFFER_SIZE, 10);
  }

  @NonNull
  @Override
  public StickerInfo findSticker(@NonNull String key) {
    // Built from the key alone, without looking anything up.
    return new StickerInfo(key,"whatsapp",true, null);
  }


  @Override
  public void clearAll() {
    // Clears both caches. Each one writes only if it held entries.
    super.clearAll();
    textStickerCache.clearAll();
  }

  @NonNull
  @Override
  public StickerPack findPack(@NonNull String key) {
    Triple<Boolean, String, String> parse = StickerPack.Companion.parse(key);
    // Pack fields come from parsing the key itself.
    return new StickerPack(key,"custom",0L,(boolean) parse.getFirst(),parse.getSecond(),parse.getThird(),16);
  }

  @Override
  public void remove(@NonNull String key) {
    // Removes the key from both caches. Each cache normalizes the key on its own.
    super.remove(key);
    textStickerCache.remove(key);
  }

  @Nullable
  @Override
  public CustomSticker loadCustomSticker(@NonNull File file) {
    return new CustomSticker(file,true,0L,false);
  }

  @NonNull
  @Override
  public StickerDownloader createDownloadTask(@NonNull StickerRepository repository, @NonNull DownloadConfig config, @NonNull String packCode, @NonNull Map<String, String> headers) {
    return StickerDownloader.Companion.create(repository,config,packCode,headers);
  }

  /*
   * Recents show up to 5 of the latest used text stickers merged with the other sticker recents,
   * limited to 41 keys in total.*/
  @Override
  public List<String> getTopKeys() {
    ConcurrentHashMap<String, FrecencyEntry> latestTextStickers = textStickerCache.entries;

    // Sort the Text entries to get the latest used
    long now = System.currentTimeMillis();
    ArrayList<Map.Entry<String, FrecencyEntry>> entryList =
        new ArrayList<>(latestTextStickers.entrySet());
    Collections.sort(entryList, new RecencyComparator(now));

    // At most 5 text stickers take part. With none, the loop below does not run.
    int textStickersLimit = Math.min(entryList.size(), 5);
    ConcurrentHashMap<String, FrecencyEntry> stickers =
        new ConcurrentHashMap<>(textStickersLimit);
    for (int i = 0; i < entryList.size(); i++) {
      Map.Entry<String, FrecencyEntry> entry = entryList.get(i);
      String key = entry.getKey();
      FrecencyEntry value = entry.getValue();
      stickers.put(key, value);
      if (stickers.size() == textStickersLimit) {
        break;
      }
    }
    // Added after the text stickers, so a key present in both caches keeps the main cache's entry.
    stickers.putAll(entries);

    ArrayList<String> keys = sortedKeys(stickers);
    // 41 keys, the same as the recentLimit passed to the superclass constructor.
    List<String> limitedRecentStickers = ListUtils.take(42 - 1, keys);
    return limitedRecentStickers;
  }
}
