/*
 * Two-argument function whose behaviour depends on variant. Variant 0 is the content for
 * BaseComposeView and wraps ComposeRenderer in AppTheme. Variant 1 turns an alignment, a size and
 * a layout direction into a packed position that uses only the high 32 bits. Other variants draw a
 * rounded "Speak" button in the app's button colours with a microphone icon and run the target
 * function on click. Each drawing branch does its work only when C returns true; otherwise it
 * calls only w.
 */
package app.ime.compose;

import a3.m_2;
import a3.n_2;
import a3.q_2;
import a3.s_2;
import a3.v_2;

import androidx.compose.foundation.layout.f_2;

import au.h0_2;

import com.google.android.gms.internal.mlkit_vision_digital_ink.q50;

import d0.d1_2;

import f0.i_2;
import f0.j;

import f1.g_2;

import f2.c0_2$a;
import f2.g_2$a_2$a;

import h0.a1_2;
import h0.c1_2;

import m1.u0_2;

import gson.internal.m6_2;

import ou.p_2;

import p2.s1_2;

import pu.k_2;

import q0.c0_2;

import s0.g2_2;
import s0.l_2;

import s2.a0_2;

import theme.AppColors;
import theme.AppThemeKt;

public final class ComposeContentFunction implements p_2 {

  public final int variant;
  public final Object target;

  public ComposeContentFunction(int variant, Object target) {

    this.variant = variant;
    this.target = target;
  }

  @Override
  public final Object l(Object v, Object v1) {

        switch (variant) {
            case 0:
                {
        BaseComposeView view = (BaseComposeView) this.target;
        l_2 composer = (l_2) v;
        int changed = ((Integer) v1).intValue();
        if (composer.C(changed & 1, (changed & 3) != 2)) {
            // ComposeRenderer variant 0 is wrapped so renderContent runs inside the theme.
            AppThemeKt.AppTheme(a1.e_2.b(1164769199, new ComposeRenderer(0, view), composer), composer, 6);

        } else {
            composer.w();
        }
        return h0_2.a;
                }
            case 1:
                {
                    f1.c_2.a_2 alignment = (f1.c_2.a_2) this.target;
                    q_2 size = (q_2) v;
                    s_2 layoutDirection = (s_2) v1;
                    // The result of alignment.a, given 0 and the high 32 bits of size.a, fills the
                    // high half and the low half is always 0: a result of 5 packs to 5L << 32.
                    long offset = (long) alignment.a(0, (int) (size.a >> 32), layoutDirection) << 32 | 0 & 0xffffffffL;
                    return new m_2(offset);
                }
            default:
                {
                    // Rounded "Speak" button with a microphone icon.
                    ou.a_2 onClick = (ou.a_2) this.target;
                    l_2 composer = (l_2) v;
                    int changed = (Integer) v1;
                    if (composer.C(changed & 1, (changed & 3) != 2)) {
                        g_2.a_2 modifier = g_2.a_2.a;
                        g_2 background = androidx.compose.foundation.a_2.a(n_2.a(f_2.c(modifier, 34), m0.f_2.a),
                                b.a_2.b(AppColors.current.buttonBackground.value), u0_2.a);
                        Object interactionSource = composer.g();
                        // When g returns the marker l_2.a_2.a, a new j is created and handed to E;
                        // otherwise the object g returned is used as is.
                        if (interactionSource == l_2.a_2.a) {
                            interactionSource = new j();
                            composer.E(interactionSource);
                        }
                        g_2 clickable = q50.c(background, (i_2) interactionSource, c0_2.a(0.0F, 7, 0L, false), false, 300L,
                                null, onClick, composer, 3072);
                        c1_2 measurePolicy = a1_2.a(h0.b_2.a, f1.b_2.a_2.k, composer, 48);
                        long keyHash = composer.x();
                        // The 64-bit key is folded to an int by XOR of its halves:
                        // 0x0000000100000002 gives 1 ^ 2 = 3.
                        int compositeKeyHash = (int) (keyHash ^ keyHash >>> 32);
                        g2_2 localMap = composer.A();
                        g_2 materialized = f1.f_2.b(clickable, composer);
                        c0_2$a constructor = f2.g_2.a_2.b_5;
                        // When v returns null, m6_2.b runs and throw null raises a
                        // NullPointerException, so nothing below it runs.
                        if (composer.v() == null) {
                            m6_2.b();
                            throw null;
                        }
                        composer.t();
                        // When m is true, z receives the constructor and the key hash is always
                        // written below; when false, B runs and the key hash is written only if g
                        // differs from it.
                        if (composer.m()) {
                            composer.z(constructor);
                        } else {
                            composer.B();
                        }
                        // The measure policy, the local map, the key hash and then the
                        // materialized modifier are each passed with their own f2.g_2.a_2 setter,
                        // in this order.
                        fa.b_2.b(measurePolicy, f2.g_2.a_2.f, composer);
                        fa.b_2.b(localMap, f2.g_2.a_2.e_4, composer);
                        g_2$a_2$a setCompositeKeyHash = f2.g_2.a_2.g;
                        if (composer.m() || !k_2.a(composer.g(), compositeKeyHash)) {
                            androidx.datastore.preferences.protobuf.e_2.c(compositeKeyHash, composer, compositeKeyHash,
                                    setCompositeKeyHash);
                        }
                        fa.b_2.b(materialized, f2.g_2.a_2.d_4, composer);
                        n0.m_2.b("Speak", androidx.compose.foundation.layout.e_2.g(modifier, 12, 0.0F, 0.0F, 0.0F, 14),
                                new s1_2(b.a_2.b(AppColors.current.buttonText.value), v_2.i(14), a0_2.J, new p2.a0_2(),
                                        16252920), null, 0,
                                false, 0, 0, null, null, composer, 54, 1016);
                        d1_2.a(k2.c_2.a(com.clusterdev.hindikeyboard.R.drawable.ic_microphone_normal, composer), null,
                                f_2.b, null, null, 0.0F, null, composer, 432, 120);
                        // The text and then the icon are the children composed before J is called.
                        composer.J();
                    } else {
                        composer.w();
                    }
                    return h0_2.a;
                }
        }
    }
}
