/*
 * Content lambda that FeatureButtonContainer passes to AppTheme. It emits an outer layout node,
 * inside it a box node carrying the click handling and the caller's modifier, and inside that box
 * the icon. The first J() closes the box, FeatureLabelContent then adds the caption to the outer
 * node, and the second J() closes it. Icon and caption both drop to 0.5 alpha when iconState is
 * not enabled.
 */
package featurebutton;

import au.h0_2;

import com.google.android.gms.internal.mlkit_vision_digital_ink.q50;

import d0.i1_2;

import d2.w_2;

import f2.c0_2$a;
import f2.g_2$a_2$a;
import f2.g_2$a_2$b;
import f2.g_2$a_2$c;
import f2.g_2$a_2$d;

import h0.n_2;

import gson.internal.m6_2;

import ou.p_2;

import q0.x_2;

import app.topview.TopViewButtonState;

import s0.g2_2;
import s0.l_2;

import theme.ThemeColors;

public final class FeatureIconContent implements p_2 {
    public final i1_2 indication;
    public final ou.a_2 callback;
    public final f1.g_2 modifier;
    public final String text;
    public final TopViewButtonState iconState;
    public final int iconRes;

    public FeatureIconContent(i1_2 indication, ou.a_2 callback, f1.g_2 modifier, String text, TopViewButtonState iconState, int iconRes) {
        this.indication = indication;
        this.callback = callback;
        this.modifier = modifier;
        this.text = text;
        this.iconState = iconState;
        this.iconRes = iconRes;
    }

    @Override
    public final Object l(Object o, Object o1) {
        l_2 composer = (l_2) o;
        int changed = (Integer) o1;
        // The body runs unless changed's low two bits are exactly 2; for example, changed 6 gives
        // 2, so C gets false.
        if (composer.C(changed & 1, (changed & 3) != 2)) {
            n_2 columnPolicy = h0.l_2.a(h0.b_2.b, f1.b_2.a_2.n, composer, 48);
            long columnKey = composer.x();
            int columnKeyHash = (int) (columnKey ^ columnKey >>> 32);
            g2_2 columnLocals = composer.A();
            f1.g_2.a_2 emptyModifier = f1.g_2.a_2.a;
            f1.g_2 columnModifier = f1.f_2.b(emptyModifier, composer);
            f2.g_2.m.getClass();
            c0_2$a nodeFactory = f2.g_2.a_2.b_5;
            // If v() is null, m6_2.b() runs, and throw null raises NullPointerException should it
            // return, so no node is started.
            if (composer.v() == null) {
                m6_2.b();
                throw null;
            }
            composer.t();
            if (composer.m()) {
                composer.z(nodeFactory);
            } else {
                composer.B();
            }
            // The setter objects are fetched once and reused for the box. Both nodes apply policy,
            // locals, key hash and modifier in that order.
            g_2$a_2$b setMeasurePolicy = f2.g_2.a_2.f;
            fa.b_2.b(columnPolicy, setMeasurePolicy, composer);
            g_2$a_2$d setLocals = f2.g_2.a_2.e_4;
            fa.b_2.b(columnLocals, setLocals, composer);
            g_2$a_2$a setKeyHash = f2.g_2.a_2.g;
            if (composer.m() || !pu.k_2.a(composer.g(), columnKeyHash)) {
                androidx.datastore.preferences.protobuf.e_2.c(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            g_2$a_2$c setModifier = f2.g_2.a_2.d_4;
            fa.b_2.b(columnModifier, setModifier, composer);
            float enabledAlpha = 1.0F;
            // Starts from the empty modifier, passes indication and callback to q50.e, and appends
            // the caller's modifier last through f. FeatureButton's breathing modifier therefore
            // follows the click handling.
            f1.g_2 clickableModifier = androidx.compose.foundation.layout.e_2.c(q50.e(a3.n_2.a(androidx.compose.foundation.layout.f_2.b(emptyModifier,
                    1.0F), m0.f_2.a(12)), indication, callback, composer), 4).f(modifier);
            w_2 boxPolicy = h0.g_2.d(f1.b_2.a_2.e, false);
            long boxKey = composer.x();
            int boxKeyHash = (int) (boxKey ^ boxKey >>> 32);
            g2_2 boxLocals = composer.A();
            f1.g_2 boxModifier = f1.f_2.b(clickableModifier, composer);
            if (composer.v() == null) {
                m6_2.b();
                throw null;
            }
            composer.t();
            if (composer.m()) {
                composer.z(nodeFactory);
            } else {
                composer.B();
            }
            fa.b_2.b(boxPolicy, setMeasurePolicy, composer);
            fa.b_2.b(boxLocals, setLocals, composer);
            if (composer.m() || !pu.k_2.a(composer.g(), boxKeyHash)) {
                androidx.datastore.preferences.protobuf.e_2.c(boxKeyHash, composer, boxKeyHash, setKeyHash);
            }
            fa.b_2.b(boxModifier, setModifier, composer);
            r1.b_2 painter = k2.c_2.a(iconRes, composer);
            float verticalPadding = 10;
            f1.g_2 iconModifier = androidx.compose.foundation.layout.f_2.d(androidx.compose.foundation.layout.e_2.g(emptyModifier, 0.0F,
                    verticalPadding, 0.0F, verticalPadding, 5), 26);
            TopViewButtonState state = iconState;
            // a3.g_2.b gets 0.5 when not enabled, else enabledAlpha 1.0. The tint comes from the
            // theme's top bar icon color.
            x_2.a(painter, "", a3.g_2.b(iconModifier, !state.isEnabled() ? 0.5F : enabledAlpha), b.a_2.b(ThemeColors.current.topBar.iconColor), composer, 48, 0);
            composer.J();
            // Passing 0 leaves FeatureLabelContent's dirty bits to its own K and i checks.
            FeatureButtonComposables.FeatureLabelContent(text, state, composer, 0);
            composer.J();
        } else {
            composer.w();
        }
        return h0_2.a;
    }
}
