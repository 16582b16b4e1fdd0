package app.stickercache;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.LinkedHashMap;

/**
 * Caches the text sticker images drawn for the suggestion strip, so scrolling back to a style
 * does not draw it again. Shared by every suggestion model of one controller.
 */
public final class TextStickerCache {
    /** Drawn stickers keyed by style and text; the controller sizes it to ten per style. */
    public final LruCache<String, Bitmap> rendered;
    /** Stickers being drawn right now, keyed like rendered, in request order. */
    public final LinkedHashMap<String, Bitmap> pending;

    public TextStickerCache(LruCache<String, Bitmap> rendered, LinkedHashMap<String, Bitmap> pending) {
        this.rendered = rendered;
        this.pending = pending;
    }
}
