/*
 * Static helpers for a long that packs a float in its upper 32 bits and two flags in bits 0 and 1.
 * The class also provides a Glide image loader and a shared Boolean supplier instance.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.measurement.m7_2;
import com.google.android.gms.internal.measurement.n7_2;
import flags.FlagSupplier;

public final class ImageFlags implements FlagSupplier {

    public static final ImageFlags instance;

    static {
        instance = new ImageFlags();
    }

    /**
     * Orders by bit 0 first, with set values sorting first, then by the float in ascending order.
     * When both floats are non-negative, a differing bit 1 overrides the float. Example: a holds
     * 2.0 with bit 1 set and b holds 1.0 without it; diff is 1, yet the result is -1.
     */
    public static final int compareFlags(long a, long b) {
        boolean aFlag1 = isFlag1Set(a);
        if (aFlag1 != isFlag1Set(b)) {
            return aFlag1 ? -1 : 1;
        }
        int diff = (int) Math.signum(toFloat(a) - toFloat(b));
        if (Math.min(toFloat(a), toFloat(b)) < 0.0f || isFlag2Set(a) == isFlag2Set(b)) {
            return diff;
        }
        return isFlag2Set(a) ? -1 : 1;
    }

    public static final float toFloat(long flags) {
        return Float.intBitsToFloat((int) (flags >> 32));
    }

    public static final boolean isFlag2Set(long flags) {
        return (2 & flags) != 0;
    }

    public static final boolean isFlag1Set(long flags) {
        return (flags & 1) != 0;
    }

    /**
     * GlideLoadListener hides lottieView on either outcome and shows fallbackView on failure.
     */
    public static final void loadImage(ImageView view, Object model, LottieAnimationView lottieView, ImageView fallbackView) {
        com.bumptech.glide.c_2.e(view.getContext()).b(Drawable.class).I(model).G(new GlideLoadListener(lottieView, fallbackView)).E(view);
    }

    @Override
    public Object get() {
        return new Boolean(((n7_2) m7_2.y.x.x).zza());
    }
}
