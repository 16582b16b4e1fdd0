/*
 * Parses, rescales and rebuilds WebP images for stickers. readInfo and compressAnimated both
 * decode the whole file through WebpImage and dispose it when they are done. scale and encode work
 * on a single Bitmap. compressAnimated encodes each frame with encode, then assembles the animated
 * RIFF container by hand from those still images with writeChunk, writeFrameChunks and riff.
 * readLe and writeLe handle the little-endian fields of that container.
 */
package imaging;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;

import com.bumptech.glide.integration.webp.WebpFrame;
import com.bumptech.glide.integration.webp.WebpImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import kotlin.io.FilesKt;

import progress.CompressionProgressListener;

/** Reads, scales and re-encodes WebP stickers (WhatsApp wants 512x512 and under 500 KB). */
public final class WebpUtils {
    /**
     * Side in pixels of the square canvas that compressAnimated writes; its VP8X header stores it
     * as 511.
     */
    public static final int STICKER_SIZE = 512;
    /** Output under this many bytes is accepted by compressAnimated. */
    public static final int MAX_BYTES = 490 * 1024;
    /**
     * Lossy qualities that compressAnimated tries, highest first; it stops at the first one whose
     * output is below MAX_BYTES (490 * 1024 = 501,760 bytes).
     */
    private static final int[] QUALITIES = {80, 60, 40, 25};

    private WebpUtils() {
    }

    /** What readInfo finds in a WebP file. */
    public static final class Info {
        public final long fileSize;
        public final boolean animated;
        public final int width;
        public final int height;

        public Info(long fileSize, boolean animated, int width, int height) {
            this.fileSize = fileSize;
            this.animated = animated;
            this.width = width;
            this.height = height;
        }
    }

    /** An animated sticker compressed by compressAnimated, with what it was made from. */
    public static final class CompressionResult {
        public final byte[] bytes;
        public final int frameCount;
        /**
         * Width and height of the source image, not of the 512x512 output.
         */
        public final int canvasWidth;
        public final int canvasHeight;
        /**
         * The last quality tried, which is the one the bytes were encoded with.
         */
        public final int quality;

        public CompressionResult(byte[] bytes, int frameCount, int canvasWidth, int canvasHeight, int quality) {
            this.bytes = bytes;
            this.frameCount = frameCount;
            this.canvasWidth = canvasWidth;
            this.canvasHeight = canvasHeight;
            this.quality = quality;
        }
    }

    public static byte[] readBytes(File file) throws IOException {
        // Reads the whole file into memory; readInfo and compressAnimated both parse from this
        // array.
        return FilesKt.readBytes(file);
    }

    /** Size, animation and canvas of a WebP file; null when the file is not a WebP. */
    public static Info readInfo(File file) throws IOException {
        byte[] bytes = readBytes(file);
        WebpImage image;
        try {
            // An IllegalArgumentException from parsing is treated as not a WebP and turned into
            // null.
            image = WebpImage.create(bytes);
        } catch (IllegalArgumentException notWebp) {
            return null;
        }
        try {
            // A single-frame file still counts as animated when it carries an ANIM chunk, which
            // containsChunk finds by walking the chunk headers.
            boolean animated = image.getFrameCount() > 1 || containsChunk(bytes, "ANIM");
            return new Info(file.length(), animated, image.getWidth(), image.getHeight());
        } finally {
            // Released in finally so the decoded image is freed even if a getter throws.
            image.dispose();
        }
    }

    /** bitmap fitted into a size x size transparent square, centred and keeping its aspect ratio. */
    public static Bitmap scale(Bitmap bitmap, int size) {
        Bitmap square = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // Scales by the longer side so the whole image fits: for 300x150 into 512, factor is
        // 512/300 ≈ 1.707, giving 512x256.
        float factor = (float) size / Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Each side is at least 1, so a very thin image still yields a non-empty destination rect.
        int width = Math.max(1, Math.round(bitmap.getWidth() * factor));
        int height = Math.max(1, Math.round(bitmap.getHeight() * factor));
        // Centres the leftover space; in that example left is 0 and top is (512 - 256) / 2 = 128,
        // so the rows above and below stay transparent.
        int left = (size - width) / 2;
        int top = (size - height) / 2;
        new Canvas(square).drawBitmap(bitmap, null, new Rect(left, top, left + width, top + height),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        return square;
    }

    /** bitmap as a lossy WebP file of the given quality (0-100). */
    @SuppressWarnings("deprecation")
    public static byte[] encode(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // WEBP_LOSSY exists from API 30; earlier releases use the older WEBP constant, whose
        // deprecation warning is suppressed.
        Bitmap.CompressFormat format = Build.VERSION.SDK_INT >= 30
                ? Bitmap.CompressFormat.WEBP_LOSSY : Bitmap.CompressFormat.WEBP;
        bitmap.compress(format, quality, out);
        return out.toByteArray();
    }

    /**
     * Re-encodes an animated WebP on a 512x512 canvas: every frame is decoded, scaled and encoded
     * again, keeping its timing, blending and disposal. Lower qualities are tried in turn until the
     * result is under MAX_BYTES; the last try is returned even when it is still larger.
     * listener hears the progress (0-100) frame by frame.
     */
    public static CompressionResult compressAnimated(File file, CompressionProgressListener listener) throws IOException {
        byte[] bytes = readBytes(file);
        WebpImage image;
        try {
            image = WebpImage.create(bytes);
        } catch (IllegalArgumentException notWebp) {
            throw new IOException("Not a WebP file: " + file.getName(), notWebp);
        }
        int frames = image.getFrameCount();
        // Same fit as scale, applied to the whole animation canvas: a 400x200 source gives factor
        // 1.28, a 512x256 picture, shiftX 0 and shiftY 128.
        float factor = (float) STICKER_SIZE / Math.max(image.getWidth(), image.getHeight());
        int shiftX = Math.round((STICKER_SIZE - image.getWidth() * factor) / 2);
        int shiftY = Math.round((STICKER_SIZE - image.getHeight() * factor) / 2);
        byte[] result = null;
        // Initialised so that quality has a value even if the loop body never runs; after the loop
        // it holds the quality of the last attempt.
        int quality = QUALITIES[0];
        for (int attempt = 0; attempt < QUALITIES.length; attempt++) {
            quality = QUALITIES[attempt];
            // Each attempt rebuilds the whole chunk list from scratch at the new quality.
            ByteArrayOutputStream chunks = new ByteArrayOutputStream();
            byte[] vp8x = new byte[10];
            // Animation and alpha flags.
            vp8x[0] = 0x12;
            // Canvas width and height minus one, as 24-bit little-endian: 511 becomes FF 01 00 at
            // bytes 4-6 and 7-9.
            writeLe(vp8x, 4, STICKER_SIZE - 1, 3);
            writeLe(vp8x, 7, STICKER_SIZE - 1, 3);
            writeChunk(chunks, "VP8X", vp8x);
            byte[] anim = new byte[6];
            // ANIM payload: the background colour in four bytes, then the loop count in two, both
            // taken from the source.
            writeLe(anim, 0, image.getBackgroundColor(), 4);
            writeLe(anim, 4, image.getLoopCount(), 2);
            writeChunk(chunks, "ANIM", anim);
            for (int i = 0; i < frames; i++) {
                WebpFrame frame = image.getFrame(i);
                // Offsets are stored halved, so they are kept even.
                int x = (shiftX + Math.round(frame.getXOffset() * factor)) & ~1;
                int y = (shiftY + Math.round(frame.getYOffset() * factor)) & ~1;
                // Scaled frame size, clipped so that x + width never passes the 512 edge, and at
                // least 1 pixel.
                int width = Math.max(1, Math.min(STICKER_SIZE - x, Math.round(frame.getWidth() * factor)));
                int height = Math.max(1, Math.min(STICKER_SIZE - y, Math.round(frame.getHeight() * factor)));
                Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // Renders the frame straight at its scaled size into the bitmap, which is then
                // encoded as a still WebP and recycled.
                frame.renderFrame(width, height, picture);
                byte[] still = encode(picture, quality);
                picture.recycle();
                ByteArrayOutputStream anmf = new ByteArrayOutputStream();
                byte[] header = new byte[16];
                // ANMF header: halved X and Y, size minus one, and duration, each 24-bit
                // little-endian.
                writeLe(header, 0, x / 2, 3);
                writeLe(header, 3, y / 2, 3);
                writeLe(header, 6, width - 1, 3);
                writeLe(header, 9, height - 1, 3);
                writeLe(header, 12, frame.getDurationMs(), 3);
                // Flag byte: bit 1 set means do not blend with the previous frame, and bit 0 means
                // dispose to the background colour.
                header[15] = (byte) ((frame.isBlendWithPreviousFrame() ? 0 : 0x02)
                        | (frame.shouldDisposeToBackgroundColor() ? 0x01 : 0));
                frame.dispose();
                anmf.write(header, 0, header.length);
                // The ANMF payload is the 16-byte header followed by the image chunks of this
                // frame.
                writeFrameChunks(anmf, still);
                writeChunk(chunks, "ANMF", anmf.toByteArray());
                if (listener != null) {
                    // Integer percent per frame: with 3 frames it reports 33, 66, 100; each retry
                    // at a lower quality reports from the start again.
                    listener.onProgress((i + 1) * 100 / frames);
                }
            }
            // Wraps the chunks in the RIFF/WEBP header before the size check, so the limit covers
            // the complete file.
            result = riff(chunks.toByteArray());
            if (result.length < MAX_BYTES) {
                break;
            }
        }
        try {
            return new CompressionResult(result, frames, image.getWidth(), image.getHeight(), quality);
        } finally {
            image.dispose();
        }
    }

    /** Copies the ALPH and VP8/VP8L chunks of a still WebP file (skipping its VP8X). */
    private static void writeFrameChunks(ByteArrayOutputStream out, byte[] still) {
        // Starts after the 12-byte RIFF header of the still file that encode produced.
        int pos = 12;
        while (pos + 8 <= still.length) {
            String id = new String(still, pos, 4, StandardCharsets.US_ASCII);
            int size = readLe(still, pos + 4, 4);
            // Chunk length on disk: 8 header bytes, the payload, and one pad byte when the size is
            // odd; a 13-byte payload takes 22 bytes.
            int total = 8 + size + (size & 1);
            // A chunk whose declared size runs past the end is not copied, but pos still advances
            // past it, which ends the loop.
            if (!id.equals("VP8X") && pos + total <= still.length) {
                out.write(still, pos, total);
            }
            pos += total;
        }
    }

    private static boolean containsChunk(byte[] bytes, String id) {
        // Walks the chunk headers from offset 12 the same way writeFrameChunks does, stopping at
        // the first matching id or when fewer than 8 bytes remain.
        int pos = 12;
        while (pos + 8 <= bytes.length) {
            if (new String(bytes, pos, 4, StandardCharsets.US_ASCII).equals(id)) {
                return true;
            }
            int size = readLe(bytes, pos + 4, 4);
            pos += 8 + size + (size & 1);
        }
        return false;
    }

    private static byte[] riff(byte[] chunks) {
        byte[] file = new byte[12 + chunks.length];
        System.arraycopy("RIFF".getBytes(StandardCharsets.US_ASCII), 0, file, 0, 4);
        // The RIFF size counts the WEBP tag plus all chunks, that is everything after the first 8
        // bytes.
        writeLe(file, 4, 4 + chunks.length, 4);
        System.arraycopy("WEBP".getBytes(StandardCharsets.US_ASCII), 0, file, 8, 4);
        System.arraycopy(chunks, 0, file, 12, chunks.length);
        return file;
    }

    private static void writeChunk(ByteArrayOutputStream out, String id, byte[] payload) {
        byte[] header = new byte[8];
        System.arraycopy(id.getBytes(StandardCharsets.US_ASCII), 0, header, 0, 4);
        // The size field holds the unpadded payload length; the pad byte below keeps the next
        // chunk at an even offset.
        writeLe(header, 4, payload.length, 4);
        out.write(header, 0, 8);
        out.write(payload, 0, payload.length);
        if ((payload.length & 1) != 0) {
            out.write(0);
        }
    }

    private static int readLe(byte[] bytes, int offset, int count) {
        int value = 0;
        // Builds the value from the last byte down, so the bytes 10 02 00 00 read as 0x0210 = 528.
        for (int i = count - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[offset + i] & 0xFF);
        }
        return value;
    }

    private static void writeLe(byte[] bytes, int offset, int value, int count) {
        for (int i = 0; i < count; i++) {
            // Writes the low byte first and drops any bits beyond count bytes.
            bytes[offset + i] = (byte) (value >> (8 * i));
        }
    }
}
