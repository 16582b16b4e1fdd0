// Stand-in for Glide's WebP integration (com.github.zjupure:webpdecoder), not served: one frame of
// a WebP image, its place on the canvas and timing; its picture is decoded with BitmapFactory from
// a still WebP file built around the frame's bitstream.
package com.bumptech.glide.integration.webp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public final class WebpFrame {
    private final byte[] source;
    private final int xOffset;
    private final int yOffset;
    private final int width;
    private final int height;
    private final int durationMs;
    private final byte flags;
    private final int dataStart;
    private final int dataEnd;

    WebpFrame(byte[] source, int xOffset, int yOffset, int width, int height, int durationMs, byte flags,
            int dataStart, int dataEnd) {
        this.source = source;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.width = width;
        this.height = height;
        this.durationMs = durationMs;
        this.flags = flags;
        this.dataStart = dataStart;
        this.dataEnd = dataEnd;
    }

    public int getXOffset() {
        return xOffset;
    }

    public int getYOffset() {
        return yOffset;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDurationMs() {
        return durationMs;
    }

    /** False when the frame replaces its rectangle instead of drawing over it. */
    public boolean isBlendWithPreviousFrame() {
        return (flags & 0x02) == 0;
    }

    public boolean shouldDisposeToBackgroundColor() {
        return (flags & 0x01) != 0;
    }

    /** The frame's picture as a still WebP file (VP8X + ALPH + VP8 when it has an alpha chunk). */
    public byte[] toStillWebp() {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        boolean hasAlpha = dataEnd - dataStart >= 4
                && new String(source, dataStart, 4, StandardCharsets.US_ASCII).equals("ALPH");
        if (hasAlpha) {
            byte[] vp8x = new byte[10];
            vp8x[0] = 0x10;
            writeLe(vp8x, 4, width - 1, 3);
            writeLe(vp8x, 7, height - 1, 3);
            writeChunk(body, "VP8X", vp8x);
        }
        body.write(source, dataStart, dataEnd - dataStart);
        byte[] chunks = body.toByteArray();
        byte[] file = new byte[12 + chunks.length];
        System.arraycopy("RIFF".getBytes(StandardCharsets.US_ASCII), 0, file, 0, 4);
        writeLe(file, 4, 4 + chunks.length, 4);
        System.arraycopy("WEBP".getBytes(StandardCharsets.US_ASCII), 0, file, 8, 4);
        System.arraycopy(chunks, 0, file, 12, chunks.length);
        return file;
    }

    /** Decodes the frame and draws it scaled to width x height into the top left of bitmap. */
    public void renderFrame(int width, int height, Bitmap bitmap) {
        byte[] still = toStillWebp();
        Bitmap picture = BitmapFactory.decodeByteArray(still, 0, still.length);
        if (picture == null) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(picture, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        picture.recycle();
    }

    public void dispose() {
    }

    private static void writeChunk(ByteArrayOutputStream out, String id, byte[] payload) {
        byte[] header = new byte[8];
        System.arraycopy(id.getBytes(StandardCharsets.US_ASCII), 0, header, 0, 4);
        writeLe(header, 4, payload.length, 4);
        out.write(header, 0, 8);
        out.write(payload, 0, payload.length);
        if ((payload.length & 1) != 0) {
            out.write(0);
        }
    }

    private static void writeLe(byte[] bytes, int offset, int value, int count) {
        for (int i = 0; i < count; i++) {
            bytes[offset + i] = (byte) (value >> (8 * i));
        }
    }
}
