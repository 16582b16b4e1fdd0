package image.transcode;

import com.google.android.gms.internal.measurement.i5_2;

import java.nio.ByteBuffer;
import java.util.List;

import androidx.media3.extractor.DiscardingTrackOutput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;

import so.j0_2;
import so.x0_2;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public final class GifByteBufferTranscoder implements ResourceTranscoder, ExtractorOutput, j0_2 {
    public static final GifByteBufferTranscoder INSTANCE = new GifByteBufferTranscoder();
    public static GifByteBufferTranscoder cachedInstance;

    /**
     * Ignores both arguments and returns a new k_2 on every call.
     */
    @Override
    public TrackOutput track(int size, int step) {
        return new DiscardingTrackOutput();
    }

    @Override
    public void seekMap(SeekMap callback) {
    }

    @Override
    public Object zza_2() {
        List flags = x0_2.a;
        return i5_2.y.get().M();
    }

    @Override
    public void endTracks() {
    }

    @Override
    public Resource transcode(Resource toTranscode, Options options) {
        ByteBuffer readOnlyBuffer = ((com.bumptech.glide.load.resource.gif.GifDrawable) toTranscode.get()).getBuffer();
        // The backing array is reused only when it spans exactly the buffer's contents; otherwise
        // the bytes from position 0 up to the limit are copied, without moving the buffer's position.
        byte[] dataFromBuffer = com.bumptech.glide.util.ByteBufferUtil.toBytes(readOnlyBuffer);
        return new com.bumptech.glide.load.resource.bytes.BytesResource(dataFromBuffer);
    }
}
