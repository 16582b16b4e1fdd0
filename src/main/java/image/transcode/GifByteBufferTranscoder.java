/*
 * Gathers the transcoder interface and two other interfaces in one shared instance. Its transcode
 * reads a byte buffer from the input drawable and returns the bytes in a new wrapper. The buffer's
 * backing array is reused only under the length condition below; otherwise the bytes are copied
 * into a new array.
 */
package image.transcode;

import com.google.android.gms.internal.measurement.i5_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import l6.b0_2;
import l6.g0_2;
import l6.k_2;
import l6.o_2;

import so.j0_2;
import so.x0_2;

import ta.h_2;

import va.t_2;

public final class GifByteBufferTranscoder implements ResourceTranscoder, o_2, j0_2 {
    /**
     * The class declares no instance fields, so one shared instance serves every caller.
     */
    public static final GifByteBufferTranscoder INSTANCE = new GifByteBufferTranscoder();
    public static GifByteBufferTranscoder cachedInstance;

    @Override
    public g0_2 n(int size, int step) {
        return new k_2();
    }

    @Override
    public void l(b0_2 callback) {
    }

    @Override
    public Object zza_2() {
        List flags = x0_2.a;
        return i5_2.y.get().M();
    }

    @Override
    public void e() {
    }

    @Override
    public t_2 transcode(t_2 toTranscode, h_2 options) {
        ByteBuffer readOnlyBuffer = ((gb.c_2) toTranscode.get()).x.a.a.d.asReadOnlyBuffer();
        AtomicReference bufferRef = pb.a_2.a;
        pb.a_2.b_2 safeArray;
        if (!readOnlyBuffer.isReadOnly() && readOnlyBuffer.hasArray()) {
            safeArray = new pb.a_2.b_2(readOnlyBuffer.array(), readOnlyBuffer.arrayOffset(), readOnlyBuffer.limit());
        } else {
            safeArray = null;
        }
        byte[] dataFromBuffer;
        // The backing array is reused only when it spans exactly the buffer's contents.
        if (safeArray != null && safeArray.a == 0 && safeArray.b == safeArray.c.length) {
            dataFromBuffer = readOnlyBuffer.array();
        } else {
            // A second view is taken so that moving its position to 0 leaves the first buffer
            // untouched; the new array is sized to limit, so a buffer with limit 2048 yields 2048
            // bytes.
            ByteBuffer copy = readOnlyBuffer.asReadOnlyBuffer();
            dataFromBuffer = new byte[copy.limit()];
            ((Buffer) copy).position(0);
            copy.get(dataFromBuffer);
        }
        return new db.b_2(dataFromBuffer);
    }
}
