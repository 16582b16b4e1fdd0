/*
 * Glide rewinder for ByteBuffer data. Each rewindAndGet sets the position back to 0 and returns
 * the same buffer, so every read starts from the first byte without copying. The limit is left as
 * it was. The nested Factory builds one rewinder per buffer, and cleanup has nothing to release.
 */
package bufferdata;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.ByteBuffer;

public final class ByteBufferRewinder implements DataRewinder {
    public final ByteBuffer buffer;

    @Override
    public final void cleanup() {
    }

    @Override
    public final Object rewindAndGet() {
        ByteBuffer byteBuffer = this.buffer;
        byteBuffer.position(0);
        return byteBuffer;
    }

    public static final class Factory implements DataRewinder.Factory {
        @Override
        public final Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public final DataRewinder build(Object o) {
            ByteBuffer buffer = (ByteBuffer) o;
            return new ByteBufferRewinder(buffer);
        }
    }

    public ByteBufferRewinder(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }
}
