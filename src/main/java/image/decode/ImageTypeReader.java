/*
 * Gives the decoder one interface over three kinds of image source: a ByteBuffer, a buffered
 * stream that can be reset, and a ParcelFileDescriptor. The buffer and stream readers rewind or
 * reset their source before every read, so a caller can ask for the image type, then the
 * orientation, then decode from the same object. Orientation lookups written out here try each
 * header parser in list order and stop at the first answer other than -1. Only StreamReader does
 * any work in release(); the other two readers leave it empty.
 */
package image.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import bytes.ByteBufferUtil;
import bytes.StreamSource;
import pool.ArrayPool;
import ui.platform.CommonUtils;

/**
 * Holds the data needed to read the {@link com.bumptech.glide.load.ImageHeaderParser.ImageType}
 * and orientation of an image and to decode a {@link Bitmap} from its source.
 */
public interface ImageTypeReader {
    ImageHeaderParser.ImageType getImageType() throws IOException;

    Bitmap decode(BitmapFactory.Options options);

    int getOrientation() throws IOException;

    /**
     * Called once the reader is no longer needed; of the three readers here, only StreamReader
     * changes anything.
     */
    void release();

    /**
     * Reads the image from a {@link ByteBuffer}, rewinding the buffer before each use.
     */
    final class ByteBufferReader implements ImageTypeReader {
        /**
         * Reads move the buffer's position, so each method rewinds it first instead of relying on
         * where the previous call left it.
         */
        public final ByteBuffer buffer;
        public final List<ImageHeaderParser> parsers;
        public final ArrayPool pool;

        public ByteBufferReader(final ByteBuffer buffer, ArrayList<ImageHeaderParser> parsers, ArrayPool pool) {
            this.buffer = buffer;
            this.parsers = parsers;
            this.pool = pool;
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            return com.bumptech.glide.load.a_2.d(parsers, ByteBufferUtil.rewind(buffer));
        }

        @Override
        public Bitmap decode(BitmapFactory.Options options) {
            // The rewound buffer is wrapped in a stream so BitmapFactory can read it; passing null
            // for the padding rectangle means no padding is reported back.
            return BitmapFactory.decodeStream(
                    new ByteBufferUtil.ByteBufferStream(ByteBufferUtil.rewind(buffer)), null, options);
        }

        @Override
        public int getOrientation() throws IOException {
            final ByteBuffer byteBuffer = ByteBufferUtil.rewind(buffer);
            final ArrayPool byteArrayPool = pool;

            // A null from rewind leaves nothing to read, so the orientation is reported as unknown
            // (-1) without asking any parser.
            if (byteBuffer == null) {
                return -1;
            }

            for (int i = 0, size = parsers.size(); i < size; i++) {
                final ImageHeaderParser parser = parsers.get(i);
                final int orientation;
                // The finally block rewinds the buffer so the next parser, or a later decode,
                // starts at byte zero even if this parser threw.
                try {
                    orientation = parser.b(byteBuffer, byteArrayPool);
                } finally {
                    ByteBufferUtil.rewind(byteBuffer);
                }
                // -1 means this parser could not tell: with parsers A and B, A giving -1 and B
                // giving 6 yields 6, while both giving -1 falls through to the final -1.
                if (orientation != -1) {
                    return orientation;
                }
            }

            return -1;
        }

        @Override
        public void release() {
            // Do nothing.
        }
    }

    /**
     * Reads the image from a rewindable stream, resetting the stream before each use.
     */
    final class StreamReader implements ImageTypeReader {
        public final com.bumptech.glide.load.data.k_2 streamHolder;
        public final List<ImageHeaderParser> parsers;
        public final ArrayPool pool;

        public StreamReader(StreamSource source, ArrayList<ImageHeaderParser> parsers, ArrayPool pool) {
            CommonUtils.checkNotNull("Argument must not be null", pool);
            this.pool = pool;
            CommonUtils.checkNotNull("Argument must not be null", parsers);
            this.parsers = parsers;
            streamHolder = new com.bumptech.glide.load.data.k_2(source, pool);
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            BufferedImageInputStream stream = streamHolder.a;
            // The stream is reset before each read so the header parsers and the decoder do not
            // begin wherever the previous call left the stream.
            stream.reset();
            return com.bumptech.glide.load.a_2.c(parsers, stream, pool);
        }

        @Override
        public Bitmap decode(BitmapFactory.Options options) {
            BufferedImageInputStream stream = streamHolder.a;
            stream.reset();
            return BitmapFactory.decodeStream(stream, null, options);
        }

        @Override
        public int getOrientation() throws IOException {
            BufferedImageInputStream stream = streamHolder.a;
            stream.reset();
            return com.bumptech.glide.load.a_2.a(parsers, stream, pool);
        }

        @Override
        public void release() {
            BufferedImageInputStream stream = streamHolder.a;
            // Stop the buffer from growing any further.
            synchronized (stream) {
                // Done while holding the stream's lock, so the change does not interleave with
                // other code that synchronizes on the same stream.
                stream.markLimit = stream.buffer.length;
            }
        }
    }

    /**
     * Reads the image through a {@link FileInputStream} and decodes it from the file descriptor of
     * the given {@link ParcelFileDescriptor}.
     */
    final class FileDescriptorReader implements ImageTypeReader {
        public final ArrayPool byteArrayPool;
        public final List<ImageHeaderParser> parsers;
        public final ParcelFileDescriptorRewinder rewinder;

        public FileDescriptorReader(ParcelFileDescriptor fileDescriptor,
                                    ArrayList<ImageHeaderParser> parsers, ArrayPool byteArrayPool) {
            CommonUtils.checkNotNull("Argument must not be null", byteArrayPool);
            this.byteArrayPool = byteArrayPool;
            CommonUtils.checkNotNull("Argument must not be null", parsers);
            this.parsers = parsers;
            rewinder = new ParcelFileDescriptorRewinder(fileDescriptor);
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            return com.bumptech.glide.load.a_2.b(parsers, rewinder, byteArrayPool);
        }

        @Override
        public Bitmap decode(BitmapFactory.Options options) {
            // Decodes directly from the FileDescriptor of the descriptor returned by rewinder.c(),
            // not through a Java stream; the null padding rectangle means no padding is reported.
            return BitmapFactory.decodeFileDescriptor(
                    rewinder.c().getFileDescriptor(), null, options);
        }

        @Override
        public int getOrientation() throws IOException {
            final ParcelFileDescriptorRewinder ctr = rewinder;
            final ArrayPool byteArrayPool = this.byteArrayPool;

            final List<ImageHeaderParser> parsers = this.parsers;
            for (int i = 0, size = parsers.size(); i < size; i++) {
                final ImageHeaderParser parser = parsers.get(i);
                final int orientation;
                // A fresh buffered stream over the descriptor is opened for each parser and
                // released in the finally block even when the parser throws.
                BufferedImageInputStream is = null;
                try {
                    final FileDescriptor fd = ctr.c().getFileDescriptor();
                    is = new BufferedImageInputStream(new FileInputStream(fd), byteArrayPool);
                    orientation = parser.d(is, byteArrayPool);
                } finally {
                    // is stays null if getting the descriptor or building the stream throws, so
                    // only a stream that was actually created is released.
                    if (is != null) {
                        is.release();
                    }
                    // rewinder.c() is called again after each parser, whether it returned or
                    // threw, before the next parser opens its own stream.
                    ctr.c();
                }
                if (orientation != -1) {
                    return orientation;
                }
            }

            // Reached when every parser returned -1 or the parser list is empty, since the loop
            // then never runs.
            return -1;
        }

        @Override
        public void release() {
            // Do nothing.
        }
    }
}
