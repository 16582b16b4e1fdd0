/*
 * Decodes an InputStream by reading it into a ByteBuffer, building a platform ImageDecoder source
 * from that buffer, and passing it with the requested size and options to an AndroidImageDecoder.
 */
package image.decode;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.io.InputStream;

import bytes.ByteBufferUtil;
import decoding.Options;
import decoding.ResourceDecoder;
import resource.Resource;

/**
 * Decodes images from {@link InputStream InputStreams} using {@link ImageDecoder}.
 */
public final class StreamImageDecoder implements ResourceDecoder {
    public final AndroidImageDecoder wrapped = new AndroidImageDecoder();

    @Override
    public boolean handles(Object source, Options options) {
        InputStream stream = (InputStream) source;
        // Accepts every source; the cast fails only on a non-stream object, and a null passes it.
        return true;
    }

    @Override
    public Resource decode(Object source, int width, int height, Options options)
            throws IOException {
        final ImageDecoder.Source byteBufferSource =
                ImageDecoder.createSource(ByteBufferUtil.fromStream((InputStream) source));
        return wrapped.decode(byteBufferSource, width, height, options);
    }
}
