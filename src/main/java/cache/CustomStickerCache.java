package cache;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Images decoded while a custom sticker is being edited, kept per sticker (key from
 * CustomStickerStore.keyFor) so a recreated editor screen need not decode them again. The screen
 * releases its entry when it finishes for good.
 */
public final class CustomStickerCache {
    private static final Map<String, Bitmap> IMAGES = new HashMap<>();

    private CustomStickerCache() {}

    public static synchronized void put(String key, Bitmap image) {
        IMAGES.put(key, image);
    }

    /** The image kept for key, or null. */
    public static synchronized Bitmap get(String key) {
        return IMAGES.get(key);
    }

    /** Forgets the image kept for key (a null key or one with no image does nothing). */
    public static synchronized void release(String key) {
        IMAGES.remove(key);
    }
}
