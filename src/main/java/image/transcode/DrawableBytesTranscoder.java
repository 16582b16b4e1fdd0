/*
 * Turns a drawable into bytes according to its runtime class. A BitmapDrawable's bitmap is wrapped
 * together with the bitmap pool and JPEG-encoded by the held JPEG transcoder. A gb.c_2 drawable is
 * passed whole to the GIF transcoder. Any other drawable yields null.
 */
package image.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import ta.h_2;

import va.t_2;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    public final wa.c_2 bitmapPool;
    public final BitmapJpegTranscoder jpegTranscoder;
    public final GifByteBufferTranscoder gifTranscoder;

    public DrawableBytesTranscoder(wa.c_2 bitmapPool, BitmapJpegTranscoder jpegTranscoder, GifByteBufferTranscoder gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.jpegTranscoder = jpegTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Override
    public final t_2<byte[]> transcode(t_2<Drawable> toTranscode, h_2 options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // The JPEG transcoder works on the wrapper built here around the bitmap, not on the
            // drawable input.
            return this.jpegTranscoder.transcode(cb.f_2.e(bitmap, this.bitmapPool), options);
        } else if (drawable instanceof gb.c_2) {
            return this.gifTranscoder.transcode(toTranscode, options);
        } else {
            // Callers must handle null for any drawable type that has no branch here.
            return null;
        }
    }
}
