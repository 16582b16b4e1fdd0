/*
 * Composable that puts the given content inside a full-size centered container. content is the
 * only argument whose change is tested. When the mask check passes, the code runs the
 * measure-policy, locals, key-hash and modifier setters in that order and then emits the content.
 */
package app.topview;

import androidx.compose.foundation.layout.FillElement;

import s0.g2_2;
import s0.o2_2;

public final class TopViewBarKt {
    public static final void TopViewBar(ou.a_2 content, f1.g_2 modifier, s0.l_2 composer, int changed) {
        content.getClass();
        s0.p_2 composerImpl = composer.r(1724810134);
        // Example: with changed 0 and l(content) false, dirty is 0x32, and 0x32 & 0x13 is 18, so
        // the body is skipped. With l true, dirty is 0x34, which gives 16, so the body runs.
        int dirty = (composerImpl.l(content) ? 4 : 2) | changed | 0x30;
        if (composerImpl.C(dirty & 1, (dirty & 0x13) != 18)) {
            FillElement fillMaxSize = androidx.compose.foundation.layout.f_2.b;
            d2.w_2 measurePolicy = h0.g_2.d(f1.b_2.a_2.e, false);
            long compoundKey = composerImpl.T;
            // Folds the upper 32 bits into the lower ones: 0x0000000100000002 becomes 3.
            int keyHash = (int) (compoundKey ^ compoundKey >>> 32);
            g2_2 localMap = composerImpl.O();
            f1.g_2 materialized = f1.f_2.b(fillMaxSize, composerImpl);
            f2.g_2.m.getClass();
            f2.c0_2.a setMeasurePolicy = f2.g_2.a_2.b_5;
            composerImpl.t();
            if (composerImpl.S) {
                composerImpl.z(setMeasurePolicy);
            } else {
                composerImpl.B();
            }
            fa.b_2.b(measurePolicy, f2.g_2.a_2.f, composerImpl);
            fa.b_2.b(localMap, f2.g_2.a_2.e_4, composerImpl);
            f2.g_2.a_2.a setCompositeKeyHash = f2.g_2.a_2.g;
            if (composerImpl.S || !pu.k_2.a(composerImpl.g(), keyHash)) {
                a0.c_2.c(keyHash, composerImpl, keyHash, setCompositeKeyHash);
            }
            fa.b_2.b(materialized, f2.g_2.a_2.d_4, composerImpl);
            xk.c_2.b(a1.e_2.b(1098761624, new ch.a_2(2, content), composerImpl), composerImpl, 6);
            composerImpl.T(true);
            // In the branch that runs the body, the caller's modifier is replaced before it is
            // captured below. The skip branch keeps the modifier that was passed in.
            modifier = f1.g_2.a_2.a;
        } else {
            composerImpl.w();
        }
        o2_2 scope = composerImpl.V();
        if (scope != null) {
            // The scope then holds the same content, modifier and original changed mask.
            scope.d = new IconHighlightContent(content, modifier, changed);
        }
    }
}
