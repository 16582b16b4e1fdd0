package image.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    public final com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool;
    public final BitmapJpegTranscoder jpegTranscoder;
    public final GifByteBufferTranscoder gifTranscoder;

    public DrawableBytesTranscoder(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool, BitmapJpegTranscoder jpegTranscoder, GifByteBufferTranscoder gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.jpegTranscoder = jpegTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Override
    public final Resource<byte[]> transcode(Resource<Drawable> toTranscode, Options options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            return this.jpegTranscoder.transcode(com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(bitmap, this.bitmapPool), options);
        } else if (drawable instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
            return this.gifTranscoder.transcode(toTranscode, options);
        } else {
            return null;
        }
    }
}
