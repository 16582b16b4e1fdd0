// Stand-in for Glide (com.github.bumptech.glide:glide), not served: keeps recycled bitmaps so
// decoders can reuse one of the same size and config instead of allocating a new one.
package com.bumptech.glide.load.engine.bitmap_recycle;

import android.graphics.Bitmap;

import java.util.ArrayDeque;

public class BitmapPool {
    private static final int MAX_SIZE = 8;
    private final ArrayDeque<Bitmap> pool = new ArrayDeque<>();

    /** A cleared bitmap of that size and config, reused from the pool when one fits. */
    public synchronized Bitmap get(int width, int height, Bitmap.Config config) {
        for (Bitmap bitmap : pool) {
            if (bitmap.getWidth() == width && bitmap.getHeight() == height && bitmap.getConfig() == config) {
                pool.remove(bitmap);
                bitmap.eraseColor(0);
                return bitmap;
            }
        }
        return Bitmap.createBitmap(width, height, config);
    }

    /** Takes a bitmap back for reuse; it is recycled when the pool is full. */
    public synchronized void put(Bitmap bitmap) {
        if (bitmap.isRecycled() || !bitmap.isMutable()) {
            return;
        }
        if (pool.size() >= MAX_SIZE) {
            bitmap.recycle();
            return;
        }
        pool.add(bitmap);
    }

}
