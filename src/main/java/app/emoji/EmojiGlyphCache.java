package app.emoji;

import android.graphics.Paint;
import android.text.TextUtils;
import android.util.LruCache;

import androidx.emoji2.text.EmojiCompat;

import app.crashreport.CrashlyticsErrorLogger;
import app.emoji.fontdownload.EmojiSupport;
import app.module.AppModule;

/**
 * getInstance creates the instance lazily and without synchronization.
 */
public final class EmojiGlyphCache {
  public final Paint paint = new Paint();
  // Remembers whether each emoji can be drawn; cleared when the emoji load state changes.
  public final LruCache<String, Boolean> cache = new LruCache<>(100);
  /**
   * Last value seen from EmojiCompat.get().getLoadState(). Any change clears the cache, because answers computed under
   * an earlier value may no longer hold.
   */
  public int emojiLoadState = EmojiCompat.LOAD_STATE_DEFAULT;
  public static EmojiGlyphCache instance;

  public static EmojiGlyphCache getInstance() {
    if (instance == null) instance = new EmojiGlyphCache();
    return instance;
  }

  public final boolean isEmojiSupported(String emoji) {
    // When all emoji are supported, the cache is neither read nor filled.
    if (EmojiSupport.supportsAllEmoji()) return true;
    int loadState = EmojiCompat.get().getLoadState();
    if (loadState != emojiLoadState) {
      emojiLoadState = loadState;
      cache.evictAll();
    }

    Boolean cached = cache.get(emoji);
    if (cached == null) {
      // Both true and false results are cached per string, up to 100 entries.
      cached = hasEmojiGlyph(emoji);
      cache.put(emoji, cached);
    }
    return cached;
  }

  public final boolean hasEmojiGlyph(String emoji) {
    if (TextUtils.isEmpty(emoji)) return false;

    // Load state 1: emoji data is loaded and can be queried.
    if (EmojiCompat.get().getLoadState() == 1) {
      try {
        // An IndexOutOfBoundsException here is logged with the offending string and the emoji is
        // treated as unsupported.
        return EmojiCompat.get().hasEmojiGlyph(emoji);
      } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
        ((CrashlyticsErrorLogger) AppModule.getFirebaseCrashlytics()).recordException(
           new Exception("Invalid emoji passed to emoji compat : \"" + emoji + "\"",
           indexOutOfBoundsException));
        return false;
      }
    }

    // In any other load state, the answer comes from whether the default Paint can draw the glyph.
    return paint.hasGlyph(emoji);
  }
}
