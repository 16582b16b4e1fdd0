// Stand-in for Glide's WebP integration (com.github.zjupure:webpdecoder), not served: reads a
// WebP file's RIFF chunks (canvas size, loop count and the frames of an animated file) without
// native code. Frame pictures are decoded by BitmapFactory (WebpFrame).
package com.bumptech.glide.integration.webp;

import java.util.ArrayList;
import java.util.List;

public final class WebpImage {
    private final int width;
    private final int height;
    private final int loopCount;
    private final int backgroundColor;
    private final List<WebpFrame> frames;
    private final int sizeInBytes;

    private WebpImage(int width, int height, int loopCount, int backgroundColor, List<WebpFrame> frames, int sizeInBytes) {
        this.width = width;
        this.height = height;
        this.loopCount = loopCount;
        this.backgroundColor = backgroundColor;
        this.frames = frames;
        this.sizeInBytes = sizeInBytes;
    }

    /** Parses a WebP file; throws IllegalArgumentException when bytes are not one. */
    public static WebpImage create(byte[] bytes) {
        if (bytes.length < 12 || !fourCc(bytes, 0, "RIFF") || !fourCc(bytes, 8, "WEBP")) {
            throw new IllegalArgumentException("Not a WebP file");
        }
        int end = Math.min(bytes.length, 8 + readLe(bytes, 4, 4));
        int width = 0;
        int height = 0;
        int loopCount = 0;
        int background = 0;
        List<WebpFrame> frames = new ArrayList<>();
        int alphStart = -1;
        int pos = 12;
        while (pos + 8 <= end) {
            String id = new String(bytes, pos, 4, java.nio.charset.StandardCharsets.US_ASCII);
            int size = readLe(bytes, pos + 4, 4);
            int payload = pos + 8;
            if (payload + size > end) {
                break;
            }
            switch (id) {
                case "VP8X":
                    width = readLe(bytes, payload + 4, 3) + 1;
                    height = readLe(bytes, payload + 7, 3) + 1;
                    break;
                case "ANIM":
                    background = readLe(bytes, payload, 4);
                    loopCount = readLe(bytes, payload + 4, 2);
                    break;
                case "ANMF":
                    frames.add(new WebpFrame(bytes,
                            readLe(bytes, payload, 3) * 2,
                            readLe(bytes, payload + 3, 3) * 2,
                            readLe(bytes, payload + 6, 3) + 1,
                            readLe(bytes, payload + 9, 3) + 1,
                            readLe(bytes, payload + 12, 3),
                            bytes[payload + 15],
                            payload + 16,
                            payload + size));
                    break;
                case "ALPH":
                    alphStart = pos;
                    break;
                case "VP8 ":
                case "VP8L":
                    // A still image: one frame over the whole canvas.
                    int start = alphStart >= 0 ? alphStart : pos;
                    int[] size2 = bitstreamSize(bytes, id, payload);
                    if (width == 0) {
                        width = size2[0];
                        height = size2[1];
                    }
                    frames.add(new WebpFrame(bytes, 0, 0, size2[0], size2[1], 0, (byte) 0, start, payload + size));
                    break;
                default:
                    break;
            }
            pos = payload + size + (size & 1);
        }
        if (frames.isEmpty() || width <= 0 || height <= 0) {
            throw new IllegalArgumentException("WebP file has no frames");
        }
        return new WebpImage(width, height, loopCount, background, frames, bytes.length);
    }

    /** Width and height of a VP8 or VP8L bitstream starting at payload. */
    static int[] bitstreamSize(byte[] bytes, String id, int payload) {
        if (id.equals("VP8L")) {
            int bits = readLe(bytes, payload + 1, 4);
            return new int[] {(bits & 0x3FFF) + 1, ((bits >> 14) & 0x3FFF) + 1};
        }
        return new int[] {readLe(bytes, payload + 6, 2) & 0x3FFF, readLe(bytes, payload + 8, 2) & 0x3FFF};
    }

    static int readLe(byte[] bytes, int offset, int count) {
        int value = 0;
        for (int i = count - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[offset + i] & 0xFF);
        }
        return value;
    }

    private static boolean fourCc(byte[] bytes, int offset, String id) {
        for (int i = 0; i < 4; i++) {
            if (bytes[offset + i] != id.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** 0 means the animation repeats forever. */
    public int getLoopCount() {
        return loopCount;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getFrameCount() {
        return frames.size();
    }

    public WebpFrame getFrame(int index) {
        return frames.get(index);
    }

    public int getDuration() {
        int total = 0;
        for (WebpFrame frame : frames) {
            total += frame.getDurationMs();
        }
        return total;
    }

    /**
     * This only empties the frame list, so getFrameCount() then gives 0 and getFrame() throws; the
     * library's dispose() frees the native image.
     */
    public void dispose() {
        frames.clear();
    }
}
