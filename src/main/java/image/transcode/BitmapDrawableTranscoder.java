/*
 * Wraps a Bitmap in a BitmapDrawable-typed result built with the held Resources, and returns null
 * when given null.
 */
package image.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import image.decode.y_2;

import ta.h_2;

import va.t_2;

public final class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    /**
     * Passed to every result this transcoder creates.
     */
    public final Resources resources;

    public BitmapDrawableTranscoder(Resources resources) {
        this.resources = resources;
    }

    @Override
    public final t_2<BitmapDrawable> transcode(t_2<Bitmap> toTranscode, h_2 options) {
        if (toTranscode == null) {
            return null;
        }
        return new y_2(resources, toTranscode);
    }
}
