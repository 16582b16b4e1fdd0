/*
 * Mapping with three behaviours chosen by kind. Kind 0 tests whether a File is a regular file
 * whose name yields a blank extension. Kind 1 unpacks a PackedPoint into a FloatPoint, and any
 * other kind returns a ValueHolder's value.
 */
package app.handwriting;

import functions.Continuation;

import geometry.FloatPoint;

import holders.ValueHolder;

import java.io.File;

import text.StringUtils2;

import units.PackedPoint;

/** Single-argument mapping whose behaviour is chosen by {@link #kind}. */
public final class ValueMapper implements Continuation {
    public final int kind;

    public ValueMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            case 0:
                {
                    File file = (File) input;
                    boolean matches;
                    // Directories and missing paths never match.
                    if (file.isFile()) {
                        String value = file.getName();
                        int filenameExtensionIndex = StringUtils2.lastIndexOf(value, 6, ".");
                        // When lastIndexOf returns -1, the extension is taken as empty, which
                        // isBlank accepts, so the file matches.
                        matches = StringUtils2.isBlank(filenameExtensionIndex == -1 ? "" : value.substring(filenameExtensionIndex + 1, value.length()));
                    } else {
                        matches = false;
                    }
                    return matches;
                }
            case 1:
                {
                    // The packed value holds two floats: x in the high and y in the low 32 bits.
                    PackedPoint point = (PackedPoint) input;
                    // The int casts keep the 32 bits left after the shift or mask, and
                    // intBitsToFloat reinterprets those bits rather than converting a number.
                    return new FloatPoint(Float.intBitsToFloat((int) (point.packed >> 32)),
                            Float.intBitsToFloat((int) (point.packed & 0xffffffffL)));
                }
            default:
                {
                    ValueHolder holder = (ValueHolder) input;
                    return holder.value;
                }
        }
    }
}
