package app.handwriting;

import kotlin.jvm.functions.Function1;

import app.ui.binding.ValueHolder;

import java.io.File;

import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.ui.geometry.Offset;

import kotlin.text.StringsKt;

/** Single-argument mapping whose behaviour is chosen by {@link #kind}. */
public final class ValueMapper implements Function1 {
    /**
     * kind selects the mapping, and the input type depends on it.
     */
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
                    // Only regular files match, and only when the text after the last dot is
                    // blank. An index of -1 maps to empty text, which counts as blank.
                    if (file.isFile()) {
                        String value = file.getName();
                        int filenameExtensionIndex = value.lastIndexOf(".");
                        matches = StringsKt.isBlank(filenameExtensionIndex == -1 ? "" : value.substring(filenameExtensionIndex + 1, value.length()));
                    } else {
                        matches = false;
                    }
                    return matches;
                }
            case 1:
                {
                    // The packed value holds two floats: x in the high and y in the low 32 bits.
                    Offset point = (Offset) input;
                    // Example: packed 0x3F80000040000000 gives x = 1.0f and y = 2.0f.
                    return new AnimationVector2D(Float.intBitsToFloat((int) (point.getPackedValue() >> 32)),
                            Float.intBitsToFloat((int) (point.getPackedValue() & 0xffffffffL)));
                }
            default:
                {
                    ValueHolder holder = (ValueHolder) input;
                    return holder.value;
                }
        }
    }
}
