/*
 * Builds the font picker from three functions that share one pattern. FontScreen lays out a row of
 * back button, spacer and, depending on FontLoadState, either a loading indicator or FontList.
 * FontList passes LoadedFonts to j0.d_2.b with a cached FontListBuilder as content, which renders
 * each row through FontItemRow and FontUsageItem. Each function folds per-argument checks into a
 * dirty int and does its work only when composerImpl.C allows it. Afterwards it stores a holder in
 * the scope from V() that calls the same function again with the same arguments.
 */
package app.fonts;

import a3.v_2;

import androidx.compose.foundation.layout.LayoutWeightElement;

import au.h0_2;

import com.clusterdev.hindikeyboard.R;
import com.google.android.gms.internal.mlkit_vision_digital_ink.q50;

import f2.c0_2$a;
import f2.g_2$a_2$a;

import g2.r1_2;

import h0.a1_2;
import h0.c1_2;
import h0.g0_2;
import h0.h1_2;
import h0.u0_2;

import j0.m0_2;
import j0.o0_2;

import progress.LoadingIndicatorKt;

import q0.l0_2;

import s0.g2_2;
import s0.o2_2;

import theme.ThemeColors;

import toolbar.BackButtonKt;

public final class FontScreenKt {
    public static final void FontScreen(FontLoadState fontLoadState, ou.a_2<h0_2> onBackClick, ou.l_2<? super Font, h0_2> onFontSelected, s0.l_2 composer, int changed) {
        // Null arguments fail here with NullPointerException; FontUsageItem and FontList make no
        // such checks.
        fontLoadState.getClass();
        onBackClick.getClass();
        onFontSelected.getClass();
        s0.p_2 composerImpl = composer.r(-994303399);
        // Flag slots: 2/4 come from K(fontLoadState), 16/32 from l(onBackClick) and 128/256 from
        // l(onFontSelected); the caller's changed bits are ORed in unchanged.
        int dirty = (composerImpl.K(fontLoadState) ? 4 : 2) | changed | (composerImpl.l(onBackClick) ? 32 : 16) | (composerImpl.l(onFontSelected) ? 256 : 128);
        // 0x93 keeps bits 1, 2, 16 and 128, and the check is false only for 146, that is 2|16|128
        // with bit 1 clear. For 2|32|128 = 162 the masked value is 130, so the body runs.
        if (composerImpl.C(dirty & 1, (dirty & 0x93) != 146)) {
            f1.g_2 rowModifier = androidx.compose.foundation.layout.e_2.g(androidx.compose.foundation.layout.f_2.c,
                    k2.d_2.a(R.dimen.top_view_margin_start, composerImpl), 0.0F, k2.d_2.a(R.dimen.top_icon_margin, composerImpl), 0.0F, 10);
            f1.c_2.b_2 verticalAlignment = f1.b_2.a_2.k;
            c1_2 rowPolicy = a1_2.a(h0.b_2.a, verticalAlignment, composerImpl, 48);
            long keySource = composerImpl.T;
            // XOR of the high and low 32-bit halves; for 0x0000000100000002 that gives 1 ^ 2 = 3.
            int keyHash = (int) (keySource >>> 32 ^ keySource);
            g2_2 locals = composerImpl.O();
            f1.g_2 materialized = f1.f_2.b(rowModifier, composerImpl);
            f2.g_2.m.getClass();
            c0_2$a nodeFactory = f2.g_2.a_2.b_5;
            composerImpl.t();
            if (composerImpl.S) {
                composerImpl.z(nodeFactory);
            } else {
                composerImpl.B();
            }
            fa.b_2.b(rowPolicy, f2.g_2.a_2.f, composerImpl);
            fa.b_2.b(locals, f2.g_2.a_2.e_4, composerImpl);
            g_2$a_2$a setKeyHash = f2.g_2.a_2.g;
            // keyHash is passed on only when S is set or pu.k_2.a on the cached value and keyHash
            // returns false.
            if (composerImpl.S || !pu.k_2.a(composerImpl.g(), keyHash)) {
                a0.c_2.c(keyHash, composerImpl, keyHash, setKeyHash);
            }
            fa.b_2.b(materialized, f2.g_2.a_2.d_4, composerImpl);
            // Row content: back button, spacer, then the loading indicator or the font list
            BackButtonKt.BackButton(k2.g_2.d(R.string.back_button_description, composerImpl), onBackClick, null, composerImpl, dirty & 0x70, 4);
            h1_2.a(androidx.compose.foundation.layout.f_2.e(f1.g_2.a_2.a, 8), composerImpl);
            if (!(1.0F > 0.0)) {
                i0.a_2.a("invalid weight; must be greater than zero");
            }
            // Weight 1 with fill on lets the indicator or list take the row width left after the
            // back button and spacer.
            f1.g_2 contentModifier = new LayoutWeightElement(1.0F, true).f(androidx.compose.foundation.layout.f_2.b);
            // LoadingFonts.equals accepts any LoadingFonts, so this matches the shared INSTANCE.
            if (fontLoadState.equals(FontLoadState.LoadingFonts.INSTANCE)) {
                composerImpl.L(273495792);
                LoadingIndicatorKt.LoadingIndicator(contentModifier, composerImpl, 0);
                composerImpl.T(false);
            } else {
                // Any other FontLoadState closes its group, calls au.l_2.a() and returns before
                // the scope holder below is stored.
                if (!(fontLoadState instanceof FontLoadState.LoadedFonts)) {
                    composerImpl.L(273494529);
                    composerImpl.T(false);
                    au.l_2.a();
                    return;
                }
                composerImpl.L(273497780);
                // State bits 2/4/8 stay in place, and onFontSelected's 128/256 slot shifts right
                // by 3 into FontList's 16/32 slot; for example, 256 >> 3 = 32.
                FontList((FontLoadState.LoadedFonts) fontLoadState, onFontSelected, contentModifier, composerImpl, dirty & 0xe | dirty >> 3 & 0x70);
                composerImpl.T(false);
            }
            // Each branch closes its own L group with T(false) before this T(true) ends the row
            // opened above.
            composerImpl.T(true);
        } else {
            composerImpl.w();
        }
        o2_2 scope = composerImpl.V();
        if (scope != null) {
            scope.d = new FontScreenContent(fontLoadState, onBackClick, onFontSelected, changed);
        }
    }

    public static final void FontUsageItem(Font font, boolean selected, ou.a_2<h0_2> onClick, s0.l_2 composer, int changed) {
        s0.p_2 composerImpl = composer.r(913512087);
        // Slots: 2/4 for font, 16/32 for selected through d, and 128/256 for onClick.
        int dirty = (composerImpl.l(font) ? 4 : 2) | changed | (composerImpl.d(selected) ? 32 : 16) | (composerImpl.l(onClick) ? 256 : 128);
        if (composerImpl.C(dirty & 1, (dirty & 0x93) != 146)) {
            // The same color is used for the label and for the selected indicator bar.
            long textColor = selected ? b.a_2.b(ThemeColors.INSTANCE.accent.value) : b.a_2.b(ThemeColors.INSTANCE.secondary.value);
            // dirty << 15 moves the onClick slot into the 0x1c00000 field before the constant 6 is
            // ORed in for q50.d; for example, 256 becomes 0x800000.
            f1.g_2 itemModifier = androidx.compose.foundation.layout.c_2.a(androidx.compose.foundation.layout.e_2.e(q50.d(androidx.compose.foundation.layout.f_2.b,
                    null, null, onClick, composerImpl, dirty << 15 & 0x1c00000 | 6, 63), 6, 0.0F, 2), g0_2.Max);
            h0.n_2 columnPolicy = h0.l_2.a(h0.b_2.c, f1.b_2.a_2.n, composerImpl, 54);
            long keySource = composerImpl.T;
            int keyHash = (int) (keySource ^ keySource >>> 32);
            g2_2 locals = composerImpl.O();
            f1.g_2 materialized = f1.f_2.b(itemModifier, composerImpl);
            f2.g_2.m.getClass();
            c0_2$a nodeFactory = f2.g_2.a_2.b_5;
            composerImpl.t();
            if (composerImpl.S) {
                composerImpl.z(nodeFactory);
            } else {
                composerImpl.B();
            }
            fa.b_2.b(columnPolicy, f2.g_2.a_2.f, composerImpl);
            fa.b_2.b(locals, f2.g_2.a_2.e_4, composerImpl);
            g_2$a_2$a setKeyHash = f2.g_2.a_2.g;
            if (composerImpl.S || !pu.k_2.a(composerImpl.g(), keyHash)) {
                a0.c_2.c(keyHash, composerImpl, keyHash, setKeyHash);
            }
            fa.b_2.b(materialized, f2.g_2.a_2.d_4, composerImpl);
            String label = font.getDisplayText();
            long fontSize = v_2.i(14);
            f1.g_2.a_2 modifierCompanion = f1.g_2.a_2.a;
            f1.g_2 textModifier = androidx.compose.foundation.layout.e_2.g(modifierCompanion, 0.0F, 2, 0.0F, 0.0F, 13);
            // Stays the plain companion for unselected items, so the bar below keeps its size
            // modifier but gets no background.
            f1.g_2 indicatorBackground = modifierCompanion;
            l0_2.b(label, textModifier, textColor, fontSize, null, null, 0L, null, 0L, 0, false, 1, 0, null, null, composerImpl, 3120, 3456, 118768);
            f1.g_2 indicatorModifier = androidx.compose.foundation.layout.f_2.c(androidx.compose.foundation.layout.f_2.b(androidx.compose.foundation.layout.e_2.g(indicatorBackground,
                    0.0F, 1, 0.0F, 0.0F, 13), 1.0F), k2.d_2.a(R.dimen.zenrizo_category_indicator_height, composerImpl));
            if (selected) {
                // Selected items get an indicator bar with rounded top corners
                float topRadius = 999;
                float bottomRadius = 0;
                indicatorBackground = androidx.compose.foundation.a_2.a(indicatorBackground, textColor,
                        new m0.e_2(new m0.c_2(topRadius), new m0.c_2(topRadius), new m0.c_2(bottomRadius), new m0.c_2(bottomRadius)));
            }
            h1_2.a(indicatorModifier.f(indicatorBackground), composerImpl);
            composerImpl.T(true);
        } else {
            composerImpl.w();
        }
        o2_2 scope = composerImpl.V();
        if (scope != null) {
            scope.d = new FontItemContent(font, selected, onClick, changed);
        }
    }

    public static final void FontList(FontLoadState.LoadedFonts loadedFonts, ou.l_2 onFontSelected, f1.g_2 modifier, s0.l_2 composer, int changed) {
        s0.p_2 composerImpl = composer.r(566861329);
        int partialDirty = (composerImpl.l(loadedFonts) ? 4 : 2) | changed;
        // onFontSelected is checked only when the caller left the 0x30 slot empty; modifier fills
        // the 128/256 slot through K.
        int dirty = ((changed & 0x30) == 0 ? partialDirty | (composerImpl.l(onFontSelected) ? 32 : 16) : partialDirty) | (composerImpl.K(modifier) ? 256 : 128);
        if (composerImpl.C(dirty & 1, (dirty & 0x93) != 146)) {
            // The list starts at loadedFonts.selectedIndex, which is 0 when selectedFontId is not
            // among the fonts.
            m0_2 listState = o0_2.a(loadedFonts.selectedIndex, ((a3.e_2) composerImpl.n(r1_2.h_4)).L0(-24), composerImpl, 0);
            u0_2 contentPadding = androidx.compose.foundation.layout.e_2.a(0.0F, 0.0F, 16, 0.0F, 11);
            // A new FontListBuilder is made when l(loadedFonts) returns true, when the
            // onFontSelected slot is 32, or when nothing has been cached yet.
            boolean changedInputs = composerImpl.l(loadedFonts) | (dirty & 0x70) == 32;
            Object cached = composerImpl.g();
            if (changedInputs || cached == s0.l_2.a_2.a) {
                cached = new FontListBuilder(loadedFonts, onFontSelected);
                composerImpl.E(cached);
            }
            ou.l_2 content = (ou.l_2) cached;
            // dirty >> 6 & 0xe moves the modifier slot 128/256 down to 2/4, so 256 >> 6 = 4;
            // 0x30180 is ORed in as a constant.
            j0.d_2.b(modifier, listState, contentPadding, null, f1.b_2.a_2.k, null, false, null, content, composerImpl, dirty >> 6 & 0xe | 0x30180, 472);
        } else {
            composerImpl.w();
        }
        // The stored holder is LoadedFontScreen, which calls FontList again with the original
        // changed flags plus bit 1.
        o2_2 scope = composerImpl.V();
        if (scope != null) {
            scope.d = new LoadedFontScreen(loadedFonts, onFontSelected, modifier, changed);
        }
    }
}
