/*
 * Callback that draws one top-view icon button. It builds a clickable full-size centered box, an
 * optional background sized to the icon, and an inner box holding the tinted icon and an optional
 * red dot. It can also add a pulsing highlight. Which extras appear depends on showBackground and
 * buttonState. Only RED_DOT_HIGHLIGHT and ICON_HIGHLIGHT add anything; any other state draws the
 * plain icon. When the mask check fails, the body is replaced by a single w() call.
 */
package app.topview;

import androidx.compose.foundation.layout.FillElement;

import au.h0_2;

import com.clusterdev.hindikeyboard.R;
import com.google.android.gms.internal.mlkit_vision_digital_ink.q50;

import d0.d1_2;

import m1.u0_2;
import m1.y0_2;

import gson.internal.m6_2;

import q0.c0_2;
import q0.d0_2;

import s0.g2_2;

public final class TopViewHighlightContent implements ou.p_2 {
    public final f1.g_2 modifier;
    public final boolean showBackground;
    public final ou.a_2 onLongClick;
    public final ou.a_2 onClick;
    public final long backgroundColor;
    public final TopViewButtonState buttonState;
    public final int iconRes;
    public final long tint;
    public final boolean enabled;
    public final float iconPadding;
    public final String contentDescription;

    public TopViewHighlightContent(f1.g_2 modifier, boolean showBackground, ou.a_2 onLongClick, ou.a_2 onClick, long backgroundColor, TopViewButtonState buttonState, int iconRes, long tint, boolean enabled, float iconPadding, String contentDescription) {
        this.modifier = modifier;
        this.showBackground = showBackground;
        this.onLongClick = onLongClick;
        this.onClick = onClick;
        this.backgroundColor = backgroundColor;
        this.buttonState = buttonState;
        this.iconRes = iconRes;
        this.tint = tint;
        this.enabled = enabled;
        this.iconPadding = iconPadding;
        this.contentDescription = contentDescription;
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        s0.l_2 composer = (s0.l_2) obj;
        int changed = (Integer) obj2;
        // Example: changed 2 passes (2 & 3) != 2 as false and a low bit of 0. Changed 3 passes
        // true and 1.
        if (composer.C(changed & 1, (changed & 3) != 2)) {
            FillElement fillMaxSize = androidx.compose.foundation.layout.f_2.b;
            // The caller's modifier comes first, and fillMaxSize is appended after it.
            f1.g_2 fillModifier = this.modifier.f(fillMaxSize);
            boolean showBackground = this.showBackground;
            d0_2 indication;
            // With a background the ripple is bounded to half the icon size, otherwise unbounded
            if (showBackground) {
                composer.L(-1951976878);
                // For an icon size of 40 the indication radius is 20.
                indication = c0_2.a(k2.d_2.a(R.dimen.topview_icon_size, composer) / 2, 4, 0L, false);
                composer.D();
            } else {
                composer.L(-1951855389);
                composer.D();
                indication = c0_2.a(0.0f, 6, 0L, false);
            }
            fillModifier.getClass();
            ou.a_2 onClick = this.onClick;
            // onClick is null-checked here. onLongClick is passed on without a check.
            onClick.getClass();
            // The interaction source is kept across passes. Only when g() yields the sentinel
            // s0.l_2.a_2.a is a new f0.j created and handed to E; otherwise the returned object is
            // reused.
            Object interactionSource = composer.g();
            if (interactionSource == s0.l_2.a_2.a) {
                interactionSource = new f0.j();
                composer.E(interactionSource);
            }
            f1.g_2 clickableModifier = q50.f(fillModifier, (f0.i_2) interactionSource, indication, false, 300L, this.onLongClick, onClick, composer, 3072);
            f1.c_2 center = f1.b_2.a_2.e;
            d2.w_2 measurePolicy = h0.g_2.d(center, false);
            long compoundKey = composer.x();
            // Folds the high 32 bits into the low ones, the same way as for the inner box below.
            int keyHash = (int) (compoundKey ^ (compoundKey >>> 32));
            g2_2 localMap = composer.A();
            f1.g_2 materialized = f1.f_2.b(clickableModifier, composer);
            f2.g_2.m.getClass();
            f2.c0_2.a setMeasurePolicy = f2.g_2.a_2.b_5;
            // If v() returns null, m6_2.b() runs and then throw null raises a
            // NullPointerException, so this path needs that value.
            if (composer.v() == null) {
                m6_2.b();
                throw null;
            }
            composer.t();
            // m() chooses between z(setMeasurePolicy) and B(). The same m() result also decides
            // below whether the key-hash setter runs.
            if (composer.m()) {
                composer.z(setMeasurePolicy);
            } else {
                composer.B();
            }
            f2.g_2.a_2.b setPolicy = f2.g_2.a_2.f;
            fa.b_2.b(measurePolicy, setPolicy, composer);
            f2.g_2.a_2.d setLocals = f2.g_2.a_2.e_4;
            fa.b_2.b(localMap, setLocals, composer);
            f2.g_2.a_2.a setCompositeKeyHash = f2.g_2.a_2.g;
            // The key-hash setter runs when m() is true or when the value from g() differs from
            // keyHash.
            if (composer.m() || !pu.k_2.a(composer.g(), keyHash)) {
                androidx.datastore.preferences.protobuf.e_2.c(keyHash, composer, keyHash, setCompositeKeyHash);
            }
            f2.g_2.a_2.c setModifier = f2.g_2.a_2.d_4;
            fa.b_2.b(materialized, setModifier, composer);
            f1.g_2.a_2 emptyModifier = f1.g_2.a_2.a;
            if (showBackground) {
                composer.L(-545841065);
                // The background starts from the empty modifier sized to the icon, so it carries
                // neither the caller's modifier nor the click handling.
                f1.g_2 backgroundModifier = a3.n_2.a(androidx.compose.foundation.layout.f_2.d(emptyModifier,
                        k2.d_2.a(R.dimen.topview_icon_size, composer)), m0.f_2.a);
                y0_2 rectangleShape = u0_2.a;
                h0.g_2.a(androidx.compose.foundation.a_2.a(backgroundModifier, this.backgroundColor, rectangleShape), composer, 0);
            } else {
                composer.L(-549247345);
            }
            composer.D();
            TopViewButtonState redDotHighlight = TopViewButtonState.RED_DOT_HIGHLIGHT;
            TopViewButtonState buttonState = this.buttonState;
            boolean showRedDot = buttonState == redDotHighlight;
            // Only the red-dot state wraps the inner box in the graphics-layer modifier. Every
            // other state uses the empty modifier.
            f1.g_2 iconBoxModifier = showRedDot ? androidx.compose.ui.graphics.a_2.b(emptyModifier, 0.0f, null, 458751) : emptyModifier;
            d2.w_2 iconMeasurePolicy = h0.g_2.d(center, false);
            long iconCompoundKey = composer.x();
            int iconKeyHash = (int) (iconCompoundKey ^ (iconCompoundKey >>> 32));
            g2_2 iconLocalMap = composer.A();
            f1.g_2 iconMaterialized = f1.f_2.b(iconBoxModifier, composer);
            if (composer.v() == null) {
                m6_2.b();
                throw null;
            }
            composer.t();
            if (composer.m()) {
                composer.z(setMeasurePolicy);
            } else {
                composer.B();
            }
            fa.b_2.b(iconMeasurePolicy, setPolicy, composer);
            fa.b_2.b(iconLocalMap, setLocals, composer);
            if (composer.m() || !pu.k_2.a(composer.g(), iconKeyHash)) {
                androidx.datastore.preferences.protobuf.e_2.c(iconKeyHash, composer, iconKeyHash, setCompositeKeyHash);
            }
            fa.b_2.b(iconMaterialized, setModifier, composer);
            r1.b_2 painter = k2.c_2.a(this.iconRes, composer);
            m1.q_2 colorFilter = new m1.q_2(this.tint, 5);
            // Disabled buttons draw the icon at alpha 0.5, enabled ones at 1.0.
            float contentAlpha = this.enabled ? 1.0f : 0.5f;
            // The icon is sized to the icon dimension and then given iconPadding.
            f1.g_2 iconModifier = androidx.compose.foundation.layout.e_2.c(androidx.compose.foundation.layout.f_2.d(emptyModifier,
                    k2.d_2.a(R.dimen.topview_icon_size, composer)), this.iconPadding);
            d1_2.a(painter, this.contentDescription, iconModifier, null, null, contentAlpha, colorFilter, composer, 0, 24);
            if (showRedDot) {
                composer.L(2020209744);
                // The dot is emitted after the icon, inside the same inner box.
                TopViewComposables.topViewPaddedIcon(androidx.compose.foundation.layout.d_2.a(emptyModifier, 9, -9), composer, 6);
            } else {
                composer.L(2015779317);
            }
            composer.D();
            // This J() matches the inner box's t(), so the pulsing highlight below is emitted in
            // the outer box rather than inside the icon box.
            composer.J();
            if (buttonState == TopViewButtonState.ICON_HIGHLIGHT) {
                composer.L(-544694437);
                TopViewComposables.pulsingIconHighlight(androidx.compose.foundation.layout.b_2.a.b(), composer, 0);
            } else {
                composer.L(-549247345);
            }
            composer.D();
            composer.J();
        } else {
            composer.w();
        }
        return h0_2.a;
    }
}
