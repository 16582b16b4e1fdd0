/*
 * Composable body that renderIcon hands to provideIconTheme. It lays out one box whose modifier is
 * built from fillSize, $size and the $onClick handler, then draws the drawable $iconRes inside it
 * with $iconSize. The body runs only when the flags check on the composer passes; otherwise only
 * w() is called.
 */
package app.syrelor;

import androidx.compose.foundation.layout.FillElement;

import au.h0_2;

import com.google.android.gms.internal.mlkit_vision_digital_ink.q50;

import d0.d1_2;

import f2.c0_2$a;
import f2.g_2$a_2$a;

import gson.internal.m6_2;

import q0.c0_2;

import s0.g2_2;

public final class IconContent implements ou.p_2 {
    public final float $iconSize;
    public final int $iconRes;
    public final ou.a_2 $onClick;
    public final float $size;

    public IconContent(float size, ou.a_2 onClick, int iconRes, float iconSize) {
        this.$size = size;
        this.$onClick = onClick;
        this.$iconRes = iconRes;
        this.$iconSize = iconSize;
    }

    @Override
    public final Object l(Object p0, Object p1) {
        s0.l_2 composer = (s0.l_2) p0;
        int flags = (Integer) p1;
        // The low two bits of flags decide the second argument: 2 gives false, while 0, 1 or 3
        // give true.
        if (composer.C(flags & 1, (flags & 3) != 2)) {
            FillElement fillSize = androidx.compose.foundation.layout.f_2.b;
            f1.g_2 clickableModifier = q50.d(androidx.compose.foundation.layout.f_2.e(fillSize, this.$size),
                    c0_2.a(0.0F, 6, 0L, false), null, this.$onClick, composer, 384, 61);
            d2.w_2 boxMeasurePolicy = h0.g_2.d(f1.b_2.a_2.e, false);
            long keyHash = composer.x();
            // Folds the 64-bit key into an int by XORing its high and low halves; a key of
            // 0x100000003 gives 1 ^ 3 = 2.
            int cxtHash = (int) (keyHash ^ keyHash >>> 32);
            g2_2 currentEpochMs = composer.A();
            f1.g_2 cxtModifier = f1.f_2.b(clickableModifier, composer);
            f2.g_2.m.getClass();
            c0_2$a a = f2.g_2.a_2.b_5;
            // If v() returns null, m6_2.b() is called and then the method throws; if b returns,
            // throw null raises NullPointerException, so the body never continues without it.
            if (composer.v() == null) {
                m6_2.b();
                throw null;
            }
            composer.t();
            if (composer.m()) {
                composer.z(a);
            } else {
                composer.B();
            }
            fa.b_2.b(boxMeasurePolicy, f2.g_2.a_2.f, composer);
            fa.b_2.b(currentEpochMs, f2.g_2.a_2.e_4, composer);
            g_2$a_2$a setIntrinsicsConstraint = f2.g_2.a_2.g;
            // The key setter runs on the m() path or whenever the value from g() no longer matches
            // cxtHash.
            if (composer.m() || !pu.k_2.a(composer.g(), cxtHash)) {
                androidx.datastore.preferences.protobuf.e_2.c(cxtHash, composer, cxtHash, setIntrinsicsConstraint);
            }
            fa.b_2.b(cxtModifier, f2.g_2.a_2.d_4, composer);
            d1_2.a(k2.c_2.a(this.$iconRes, composer), null,
                    androidx.compose.foundation.layout.e_2.e(fillSize, this.$iconSize, 0.0F, 2), null, d2.f_2.a_2.a,
                    0.0F, null, composer, 24624, 104);
            composer.J();
        } else {
            composer.w();
        }
        return h0_2.a;
    }
}
