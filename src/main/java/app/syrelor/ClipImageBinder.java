package app.syrelor;

import au.h0_2;

import com.ixtebex.common.ui.ClippedImageView;

import java.util.List;

/**
 * kind 0 resets a ClippedImageView through Glide. Any other kind restores a saved offset.
 */
public final class ClipImageBinder implements ou.l_2 {
    public final int kind;

    public ClipImageBinder(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object b(Object it) {
        switch (this.kind) {
            case 0: {
                ClippedImageView view = (ClippedImageView) it;
                com.bumptech.glide.n_2 requestManager = com.bumptech.glide.c_2.f(view);
                requestManager.h(new com.bumptech.glide.n_2.b_2(view));
                return h0_2.a;
            }
            default: {
                // Restores an offset stored as a list of two floats, or false when unspecified
                l1.b_2 rectForOutline;
                // Boolean.FALSE stands for the unspecified value and maps to one fixed packed
                // constant.
                if (pu.k_2.a(it, Boolean.FALSE)) {
                    rectForOutline = new l1.b_2(9205357640488583168L);
                } else {
                    List values = (List) it;
                    Object first = values.get(0);
                    Number left = null;
                    if (first != null) {
                        left = (Float) first;
                    }
                    // A null entry fails here with a NullPointerException. A list with fewer than
                    // two entries fails earlier, on get.
                    left.getClass();
                    float leftValue = left.floatValue();
                    Object second = values.get(1);
                    Number top = null;
                    if (second != null) {
                        top = (Float) second;
                    }
                    top.getClass();
                    float topValue = top.floatValue();
                    // Packs x into the high 32 bits and y into the low 32 bits. The mask stops
                    // sign extension of y. For example, (1.0f, 2.0f) packs to 0x3F80000040000000.
                    long packed = (long) Float.floatToRawIntBits(leftValue) << 32
                            | Float.floatToRawIntBits(topValue) & 0xffffffffL;
                    rectForOutline = new l1.b_2(packed);
                }
                return rectForOutline;
            }
        }
    }
}
