/*
 * Three composable functions build one feature button. FeatureButton turns the caller's callback
 * into a click handler and, for ICON_HIGHLIGHT only, a breathing draw modifier, then calls
 * FeatureButtonContainer, which renders FeatureIconContent inside AppTheme; that content calls
 * FeatureLabelContent for the caption. Each function ORs per-argument bits into a dirty mask and
 * runs its body only when group.C returns true, else it calls w(). Each one ends by storing, in
 * the non-null scope from V(), a lambda object that calls the same function again.
 */
package featurebutton;

import a3.v_2;

import app.billing.purchase.StateMapper;

import app.topview.RememberClickHandler;
import app.topview.TopViewButtonState;

import au.h0_2;

import app.runtime.h1_2;
import app.runtime.i0_2;
import app.runtime.r0_2;
import app.runtime.s2_2;
import app.runtime.x0_2;

import d0.i1_2;

import d2.w_2;

import f2.c0_2$a;
import f2.g_2$a_2$a;

import m1.a0_2;

import o0.n_2;

import p2.s1_2;

import q0.c0_2;
import q0.d0_2;
import q0.l0_2;

import s0.g2_2;
import s0.l_2;
import s0.o1_2;
import s0.o2_2;
import s0.p_2;
import s0.s3_2;

import theme.AppThemeKt;
import theme.ThemeColors;

public final class FeatureButtonComposables {
    /**
     * Draws the caption. Its style state starts from an s1_2 built with v_2.i(12) and is shrunk by
     * ClearStorageStateUpdater. readyToDraw starts false and is handed to both the StateMapper and
     * the updater.
     */
    public static final void FeatureLabelContent(String text, TopViewButtonState iconState, l_2 composer, int changed) {
        p_2 group = composer.r(1186727369);
        int dirty = changed | (group.K(text) ? 4 : 2) | (group.i(iconState.ordinal()) ? 32 : 16);
        // With changed 0 and both K and i returning false, dirty is 2|16 = 18, so dirty & 0x13
        // equals 18 and C gets false. Bit 0, or a 4 or 32 bit in place of 2 or 16, makes it true.
        if (group.C(dirty & 1, (dirty & 0x13) != 18)) {
            Object cachedReady = group.g();
            Object empty = l_2.a_2.a;
            if (cachedReady == empty) {
                cachedReady = s3_2.d(Boolean.FALSE);
                group.E(cachedReady);
            }
            o1_2 readyToDraw = (o1_2) cachedReady;
            Object cachedStyle = group.g();
            if (cachedStyle == empty) {
                cachedStyle = s3_2.d(new s1_2(0L, v_2.i(12), null, null, 16777213));
                group.E(cachedStyle);
            }
            o1_2 styleState = (o1_2) cachedStyle;
            // Half opacity when not enabled; FeatureIconContent applies the same 1.0/0.5 rule to
            // the icon.
            float alpha = iconState.isEnabled() ? 1.0F : 0.5F;
            f1.g_2 labelModifier = androidx.compose.foundation.layout.f_2.c(androidx.compose.foundation.layout.f_2.b(f1.g_2.a_2.a,
                    0.95F), 18);
            w_2 measurePolicy = h0.g_2.d(f1.b_2.a_2.e, false);
            long key = group.T;
            int keyHash = (int) (key ^ key >>> 32);
            g2_2 locals = group.O();
            f1.g_2 boxModifier = f1.f_2.b(labelModifier, group);
            f2.g_2.m.getClass();
            c0_2$a nodeFactory = f2.g_2.a_2.b_5;
            group.t();
            if (group.S) {
                group.z(nodeFactory);
            } else {
                group.B();
            }
            fa.b_2.b(measurePolicy, f2.g_2.a_2.f, group);
            fa.b_2.b(locals, f2.g_2.a_2.e_4, group);
            g_2$a_2$a setKeyHash = f2.g_2.a_2.g;
            if (group.S || !pu.k_2.a(group.g(), keyHash)) {
                a0.c_2.c(keyHash, group, keyHash, setKeyHash);
            }
            fa.b_2.b(boxModifier, f2.g_2.a_2.d_4, group);
            s1_2 style = (s1_2) styleState.getValue();
            long labelColor = a0_2.b(b.a_2.b(ThemeColors.current.topBar.iconColor), alpha);
            Object drawHandler = group.g();
            if (drawHandler == empty) {
                drawHandler = new StateMapper(2, readyToDraw);
                group.E(drawHandler);
            }
            f1.g_2 textModifier = androidx.compose.ui.draw.a_2.c((ou.l_2) drawHandler);
            z2.h_2 textAlign = new z2.h_2(3);
            Object layoutHandler = group.g();
            if (layoutHandler == empty) {
                // Built once with styleState and readyToDraw, so later passes read exactly the
                // states this updater writes.
                layoutHandler = new ClearStorageStateUpdater(styleState, readyToDraw);
                group.E(layoutHandler);
            }
            // dirty & 0xe keeps only the text bits 2, 4 and 8, since text is the argument passed
            // straight through.
            l0_2.b(text, textModifier, labelColor, 0L, null, null, 0L, textAlign, 0L, 0, false, 1, 1, (ou.l_2) layoutHandler, style, group, dirty & 0xe, 224256,
                    7672);
            group.T(true);
        } else {
            group.w();
        }
        o2_2 scope = group.V();
        if (scope != null) {
            scope.d = new FeatureLabelLambda(text, iconState, changed);
        }
    }

    public static final void FeatureButton(String text, int iconRes, ou.a_2<h0_2> callback, TopViewButtonState iconState, l_2 composer, int changed) {
        p_2 group = composer.r(717732523);
        // Bit pairs per argument are text 4/2, iconRes 32/16, callback 256/128 and iconState
        // 2048/1024. With all reporting unchanged they sum to 2+16+128+1024 = 1170, the value the
        // 0x493 test compares against.
        int dirty = changed | (group.K(text) ? 4 : 2) | (group.i(iconRes) ? 32 : 16) | (group.l(callback) ? 256 : 128)
                | (group.i(iconState.ordinal()) ? 2048 : 1024);
        if (group.C(dirty & 1, (dirty & 0x493) != 1170)) {
            d0_2 indication = iconState.isClickable() ? c0_2.a(0.0F, 6, 0L, true) : null;
            // True only when the 0x380 bits equal exactly 256; only then is the wrapper rebuilt
            // even though the slot already holds a value.
            boolean callbackChanged = (dirty & 0x380) == 256;
            Object cachedCallback = group.g();
            Object empty = l_2.a_2.a;
            if (callbackChanged || cachedCallback == empty) {
                cachedCallback = new FeatureCallbackWrapper(callback);
                group.E(cachedCallback);
            }
            // dirty >> 9 moves the iconState bits 1024/2048 down to 2/4, and & 0xe keeps bits 2 to
            // 8 for rememberClickHandler.
            ou.a_2<h0_2> clickHandler = RememberClickHandler.rememberClickHandler(iconState, (ou.a_2) cachedCallback, group, dirty >> 9 & 0xe);
            TopViewButtonState iconHighlight = TopViewButtonState.ICON_HIGHLIGHT;
            f1.g_2.a_2 emptyModifier = f1.g_2.a_2.a;
            f1.g_2 buttonModifier;
            // Only ICON_HIGHLIGHT gets the animated modifier; each branch uses its own L key and
            // closes with T(false).
            if (iconState == iconHighlight) {
                group.L(1622744716);
                r0_2 transition = x0_2.b("breathing", group);
                b0.h0_2 easing = i0_2.b;
                r0_2.a_2 breathingAlpha = x0_2.a(transition, 0.0F, 1.0F, b0.p_2.a(new s2_2<>(800, 200, easing), h1_2.Reverse, 0L, 4),
                        "breathingAlpha", group, 29112);
                boolean alphaChanged = group.K(breathingAlpha);
                Object cachedDraw = group.g();
                if (alphaChanged || cachedDraw == empty) {
                    cachedDraw = new n_2(2, breathingAlpha);
                    group.E(cachedDraw);
                }
                buttonModifier = androidx.compose.ui.draw.a_2.a(emptyModifier, (ou.l_2) cachedDraw);
                group.T(false);
            } else {
                group.L(1623376744);
                group.T(false);
                buttonModifier = emptyModifier;
            }
            // 0x1c7e keeps the text, iconRes and iconState bits but drops 0x380. The container's
            // third parameter is indication, and its callback bits sit at 8192/16384.
            FeatureButtonContainer(text, iconRes, indication, iconState, clickHandler, buttonModifier, group, dirty & 0x1c7e);
        } else {
            group.w();
        }
        o2_2 scope = group.V();
        if (scope != null) {
            scope.d = new FeatureButtonLambda(text, iconRes, callback, iconState, changed);
        }
    }

    public static final void FeatureButtonContainer(String text, int iconRes, i1_2 indication, TopViewButtonState iconState, ou.a_2 callback, f1.g_2 modifier, l_2 composer, int changed) {
        p_2 group = composer.r(1434257760);
        int dirty = changed | (group.K(text) ? 4 : 2) | (group.i(iconRes) ? 32 : 16) | (group.K(indication) ? 256 : 128)
                | (group.i(iconState.ordinal()) ? 2048 : 1024) | (group.l(callback) ? 16384 : 8192) | (group.K(modifier) ? 131072 : 65536);
        // All-unchanged bits sum to 2+16+128+1024+8192+65536 = 74898, the value the 0x12493 mask
        // is tested against.
        if (group.C(dirty & 1, (0x12493 & dirty) != 74898)) {
            AppThemeKt.AppTheme(a1.e_2.b(-447578908, new FeatureIconContent(indication, callback, modifier, text, iconState, iconRes), group), group, 6);
        } else {
            group.w();
        }
        o2_2 scope = group.V();
        if (scope != null) {
            scope.d = new FeatureButtonContentLambda(text, iconRes, indication, iconState, callback, modifier, changed);
        }
    }
}
