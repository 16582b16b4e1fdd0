package imaging;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the frames of an animated GIF. The caller writes the "GIF89a" header before the first
 * frame and the trailer byte (0x3B) after the last. The first frame also writes the screen
 * descriptor (sized to that frame unless width and height were set) and the loop extension.
 * Colours are mapped to a fixed 6x7x6 palette; pixels under half opacity become transparent, and
 * each frame is cleared before the next one is drawn.
 */
public final class GifEncoder {
    private static final int TRANSPARENT_INDEX = 255;
    private static final int MAX_CODES = 4096;

    /** Bits per primary colour written in the screen descriptor. */
    public int colorDepth = 8;
    /** log2 of the colour table size. */
    public int paletteBits = 8;
    /** Holds one data sub-block (up to 255 bytes) of LZW output. */
    public byte[] packetBuffer = new byte[256];
    /** LZW dictionary as a trie: first child code of each code, -1 for none. */
    public int[] hashTable = new int[MAX_CODES + 1];
    /** Next sibling code of each code, -1 for none. */
    public int[] codeTable = new int[MAX_CODES + 1];
    /** Last pixel index of each code's string. */
    public int[] prefixTable = new int[MAX_CODES + 1];
    public boolean firstFrame = true;
    /** Times the animation repeats; 0 repeats forever. */
    public int loopCount;
    public int width = -1;
    public int height = -1;
    public boolean sizeUnset = true;

    private int packetSize;
    private int bitBuffer;
    private int bitCount;
    private int codeSize;
    private int nextCode;
    private boolean clearPending;

    /** Adds one frame shown for delayMs milliseconds. */
    public void addFrame(OutputStream out, Bitmap frame, int delayMs) throws IOException {
        if (sizeUnset && (width < 0 || height < 0)) {
            width = frame.getWidth();
            height = frame.getHeight();
            sizeUnset = false;
        }
        if (firstFrame) {
            writeShort(out, width);
            writeShort(out, height);
            // No global colour table; each frame carries its own.
            out.write(((colorDepth - 1) & 7) << 4);
            out.write(0);
            out.write(0);
            writeLoopExtension(out);
            firstFrame = false;
        }
        byte[] pixels = indexPixels(frame);
        // Graphic control extension: clear to background after the frame, transparent index set.
        out.write(0x21);
        out.write(0xF9);
        out.write(4);
        out.write((2 << 2) | 1);
        writeShort(out, Math.max(0, delayMs / 10));
        out.write(TRANSPARENT_INDEX);
        out.write(0);
        // Image descriptor with a local colour table.
        out.write(0x2C);
        writeShort(out, 0);
        writeShort(out, 0);
        writeShort(out, width);
        writeShort(out, height);
        out.write(0x80 | ((paletteBits - 1) & 7));
        writePalette(out);
        writeLzw(out, pixels);
    }

    private void writeLoopExtension(OutputStream out) throws IOException {
        out.write(0x21);
        out.write(0xFF);
        out.write(11);
        out.write("NETSCAPE2.0".getBytes());
        out.write(3);
        out.write(1);
        writeShort(out, loopCount);
        out.write(0);
    }

    private void writePalette(OutputStream out) throws IOException {
        int entries = 1 << paletteBits;
        for (int i = 0; i < entries; i++) {
            if (i < 252) {
                out.write((i / 42) * 255 / 5);
                out.write(((i / 6) % 7) * 255 / 6);
                out.write((i % 6) * 255 / 5);
            } else {
                out.write(0);
                out.write(0);
                out.write(0);
            }
        }
    }

    /** The frame's pixels as palette indexes, drawn at the top left of a width x height screen. */
    private byte[] indexPixels(Bitmap frame) {
        byte[] indexes = new byte[width * height];
        java.util.Arrays.fill(indexes, (byte) TRANSPARENT_INDEX);
        int frameWidth = Math.min(width, frame.getWidth());
        int frameHeight = Math.min(height, frame.getHeight());
        int[] row = new int[frameWidth];
        for (int y = 0; y < frameHeight; y++) {
            frame.getPixels(row, 0, frameWidth, 0, y, frameWidth, 1);
            for (int x = 0; x < frameWidth; x++) {
                int argb = row[x];
                if ((argb >>> 24) < 128) {
                    continue;
                }
                int r = ((argb >> 16) & 0xFF) * 5 / 255;
                int g = ((argb >> 8) & 0xFF) * 6 / 255;
                int b = (argb & 0xFF) * 5 / 255;
                indexes[y * width + x] = (byte) (r * 42 + g * 6 + b);
            }
        }
        return indexes;
    }

    private void writeLzw(OutputStream out, byte[] pixels) throws IOException {
        int minCodeSize = Math.max(2, paletteBits);
        int clearCode = 1 << minCodeSize;
        int endCode = clearCode + 1;
        out.write(minCodeSize);
        packetSize = 0;
        bitBuffer = 0;
        bitCount = 0;
        resetDictionary(clearCode);
        codeSize = minCodeSize + 1;
        clearPending = false;
        writeCode(out, clearCode, minCodeSize);
        int prefix = pixels.length > 0 ? pixels[0] & 0xFF : 0;
        for (int i = 1; i < pixels.length; i++) {
            int pixel = pixels[i] & 0xFF;
            int child = findChild(prefix, pixel);
            if (child >= 0) {
                prefix = child;
                continue;
            }
            writeCode(out, prefix, minCodeSize);
            if (nextCode < MAX_CODES) {
                prefixTable[nextCode] = pixel;
                codeTable[nextCode] = hashTable[prefix];
                hashTable[prefix] = nextCode;
                hashTable[nextCode] = -1;
                nextCode++;
            } else {
                // The table is full: start a new one.
                resetDictionary(clearCode);
                clearPending = true;
                writeCode(out, clearCode, minCodeSize);
            }
            prefix = pixel;
        }
        writeCode(out, prefix, minCodeSize);
        writeCode(out, endCode, minCodeSize);
        if (bitCount > 0) {
            addByte(out, bitBuffer & 0xFF);
        }
        flushPacket(out);
        out.write(0);
    }

    private void resetDictionary(int clearCode) {
        for (int i = 0; i <= MAX_CODES; i++) {
            hashTable[i] = -1;
            codeTable[i] = -1;
        }
        nextCode = clearCode + 2;
    }

    private int findChild(int prefix, int pixel) {
        for (int code = hashTable[prefix]; code >= 0; code = codeTable[code]) {
            if (prefixTable[code] == pixel) {
                return code;
            }
        }
        return -1;
    }

    /** Writes code with the current code size, then widens it as the decoder will. */
    private void writeCode(OutputStream out, int code, int minCodeSize) throws IOException {
        bitBuffer |= code << bitCount;
        bitCount += codeSize;
        while (bitCount >= 8) {
            addByte(out, bitBuffer & 0xFF);
            bitBuffer >>>= 8;
            bitCount -= 8;
        }
        if (clearPending) {
            codeSize = minCodeSize + 1;
            clearPending = false;
        } else if (nextCode > (1 << codeSize) - 1 && codeSize < 12) {
            codeSize++;
        }
    }

    private void addByte(OutputStream out, int value) throws IOException {
        packetBuffer[packetSize++] = (byte) value;
        if (packetSize == 255) {
            flushPacket(out);
        }
    }

    private void flushPacket(OutputStream out) throws IOException {
        if (packetSize > 0) {
            out.write(packetSize);
            out.write(packetBuffer, 0, packetSize);
            packetSize = 0;
        }
    }

    private static void writeShort(OutputStream out, int value) throws IOException {
        out.write(value & 0xFF);
        out.write((value >> 8) & 0xFF);
    }
}
