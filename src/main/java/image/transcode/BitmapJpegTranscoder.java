/*
 * Compresses the input bitmap to JPEG at quality 100 into memory, and returns the bytes in a new
 * wrapper.
 */
package image.transcode;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import ta.h_2;

import va.t_2;

public final class BitmapJpegTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    public final int quality = 100;

    public BitmapJpegTranscoder() {
    }

    @Override
    public final t_2<byte[]> transcode(t_2<Bitmap> toTranscode, h_2 options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Bitmap bitmap = toTranscode.get();
        bitmap.compress(compressFormat, quality, os);
        // Called only after compress has finished reading the bitmap. A null input throws at get
        // before reaching this call.
        toTranscode.c();
        return new db.b_2(os.toByteArray());
    }
}
