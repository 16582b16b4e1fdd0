// Stand-in for Glide's WebP integration (com.github.zjupure:webpdecoder), not served: steps through
// an animated WebP and composes each frame on the canvas (blending and disposal as the file says),
// downsampled by sampleSize.
package com.bumptech.glide.integration.webp.decoder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import com.bumptech.glide.integration.webp.WebpFrame;
import com.bumptech.glide.integration.webp.WebpImage;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;

import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;

public class WebpDecoder {
    private final GifBitmapProvider provider;
    private final WebpImage image;
    private final ByteBuffer rawData;
    private final int sampleSize;
    private final WebpFrameCacheStrategy cacheStrategy;
    private final LinkedHashMap<Integer, Bitmap> cache;
    private Bitmap canvasBitmap;
    private int frameIndex = -1;
    private int composedIndex = -1;

    public WebpDecoder(GifBitmapProvider provider, WebpImage image, ByteBuffer rawData, int sampleSize,
            WebpFrameCacheStrategy cacheStrategy) {
        this.provider = provider;
        this.image = image;
        this.rawData = rawData;
        this.sampleSize = Math.max(1, sampleSize);
        this.cacheStrategy = cacheStrategy;
        this.cache = new LinkedHashMap<Integer, Bitmap>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<Integer, Bitmap> eldest) {
                if (size() > WebpDecoder.this.cacheStrategy.getCacheSize()) {
                    WebpDecoder.this.provider.release(eldest.getValue());
                    return true;
                }
                return false;
            }
        };
    }

    public int getWidth() {
        return image.getWidth() / sampleSize;
    }

    public int getHeight() {
        return image.getHeight() / sampleSize;
    }

    public ByteBuffer getData() {
        return rawData;
    }

    public int getFrameCount() {
        return image.getFrameCount();
    }

    public void advance() {
        frameIndex = (frameIndex + 1) % image.getFrameCount();
    }

    /** The current frame's duration in ms, or -1 before advance. */
    public int getNextDelay() {
        if (frameIndex < 0 || frameIndex >= image.getFrameCount()) {
            return -1;
        }
        return image.getFrame(frameIndex).getDurationMs();
    }

    /** The whole canvas at the current frame, in a new bitmap the caller owns. */
    public Bitmap getNextFrame() {
        int index = Math.max(frameIndex, 0);
        int width = Math.max(1, getWidth());
        int height = Math.max(1, getHeight());
        Bitmap cached = cache.get(index);
        if (cached == null) {
            if (canvasBitmap == null) {
                canvasBitmap = provider.obtain(width, height, Bitmap.Config.ARGB_8888);
            }
            // Frames are composed in order; going back starts again from the first frame.
            if (index <= composedIndex) {
                composedIndex = -1;
            }
            for (int i = composedIndex + 1; i <= index; i++) {
                compose(i);
            }
            composedIndex = index;
            cached = canvasBitmap;
            if (!cacheStrategy.noCache()) {
                Bitmap copy = provider.obtain(width, height, Bitmap.Config.ARGB_8888);
                new Canvas(copy).drawBitmap(canvasBitmap, 0, 0, null);
                cache.put(index, copy);
            }
        }
        Bitmap result = provider.obtain(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(cached, 0, 0, null);
        return result;
    }

    private void compose(int index) {
        Canvas canvas = new Canvas(canvasBitmap);
        Paint clear = new Paint();
        clear.setXfermode(new android.graphics.PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        if (index == 0) {
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        } else {
            WebpFrame previous = image.getFrame(index - 1);
            if (previous.shouldDisposeToBackgroundColor()) {
                canvas.drawRect(scaled(previous), clear);
            }
        }
        WebpFrame frame = image.getFrame(index);
        Rect target = scaled(frame);
        if (!frame.isBlendWithPreviousFrame()) {
            canvas.drawRect(target, clear);
        }
        int width = Math.max(1, target.width());
        int height = Math.max(1, target.height());
        Bitmap picture = provider.obtain(width, height, Bitmap.Config.ARGB_8888);
        frame.renderFrame(width, height, picture);
        canvas.drawBitmap(picture, target.left, target.top, null);
        provider.release(picture);
    }

    private Rect scaled(WebpFrame frame) {
        int left = frame.getXOffset() / sampleSize;
        int top = frame.getYOffset() / sampleSize;
        return new Rect(left, top, left + frame.getWidth() / sampleSize, top + frame.getHeight() / sampleSize);
    }

    /** Releases the canvas and the kept frames. */
    public void clear() {
        for (Bitmap bitmap : cache.values()) {
            provider.release(bitmap);
        }
        cache.clear();
        if (canvasBitmap != null) {
            provider.release(canvasBitmap);
            canvasBitmap = null;
        }
        composedIndex = -1;
        image.dispose();
    }
}
