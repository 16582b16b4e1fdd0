/*
 * Runs as the row body inside provideRowTheme. Under the flags check it lays out the chip's click
 * target and places a thumbnail for media items or the type icon for others. It then adds the
 * title and the optional buttons from SyreLorViews. The item's isMedia and isRemovable answers,
 * together with $showExpand and $fillWidth, decide which pieces appear. The three callbacks are
 * only passed on and are never called here.
 */
package app.syrelor;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;

import au.h0_2;

import clip.ClipItem;

import com.google.android.gms.internal.mlkit_vision_digital_ink.q50;

import d0.d1_2;

import f2.c0_2$a;
import f2.g_2$a_2$a;

import h0.a1_2;
import h0.c1_2;
import h0.h1_2;

import m1.u0_2;

import gson.internal.m6_2;

import s0.g2_2;

import theme.ThemeColors;

/**
 * Body of one row: a clickable chip with a thumbnail or type icon, then the title, then optional
 * expand and close buttons. The constructor takes onClick before item, unlike SyreLorWrapper.
 */
public final class SyreLorContent implements ou.p_2 {
    public final ClipItem $item;
    public final ou.a_2 $onClick;
    /**
     * Passed only to renderItemTitle, which masks non-media titles when it is true; the expand
     * button here follows the item's own checks instead.
     */
    public final boolean $showExpand;
    public final boolean $fillWidth;
    public final ou.a_2 $onExpand;
    public final ou.a_2 $onDismiss;

    public SyreLorContent(ou.a_2 onClick, ClipItem item, boolean showExpand, boolean fillWidth, ou.a_2 onExpand,
            ou.a_2 onDismiss) {
        this.$onClick = onClick;
        this.$item = item;
        this.$showExpand = showExpand;
        this.$fillWidth = fillWidth;
        this.$onExpand = onExpand;
        this.$onDismiss = onDismiss;
    }

    @Override
    public final Object l(Object p0, Object p1) {
        s0.l_2 composer = (s0.l_2) p0;
        int flags = (Integer) p1;
        if (composer.C(flags & 1, (flags & 3) != 2)) {
            FillElement fillSize = androidx.compose.foundation.layout.f_2.b;
            long background = ThemeColors.palette.chipBackground.value;
            f1.g_2 middleModifier = q50.d(androidx.compose.foundation.a_2.a(a3.n_2.a(fillSize, m0.f_2.a), b.a_2.b(background), u0_2.a),
                    null, null, this.$onClick, composer, 0, 63);
            c1_2 column = a1_2.a(h0.b_2.a, f1.b_2.a_2.k, composer, 48);
            long keyHash = composer.x();
            int composedHashInt = (int) (keyHash ^ keyHash >>> 32);
            g2_2 currentEpochMs = composer.A();
            f1.g_2 n = f1.f_2.b(middleModifier, composer);
            f2.g_2.m.getClass();
            c0_2$a a = f2.g_2.a_2.b_5;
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
            fa.b_2.b(column, f2.g_2.a_2.f, composer);
            fa.b_2.b(currentEpochMs, f2.g_2.a_2.e_4, composer);
            g_2$a_2$a setIntrinsicsConstraint = f2.g_2.a_2.g;
            if (composer.m() || !pu.k_2.a(composer.g(), composedHashInt)) {
                androidx.datastore.preferences.protobuf.e_2.c(composedHashInt, composer, composedHashInt, setIntrinsicsConstraint);
            }
            fa.b_2.b(n, f2.g_2.a_2.d_4, composer);
            // Media items always take the thumbnail and never get the expand button below, while
            // the close button still depends on isRemovable alone.
            if (this.$item.isMedia()) {
                composer.L(985579001);
                SyreLorViews.renderThumbnail(this.$item, composer, 0);
                composer.D();
            } else {
                composer.L(985624664);
                int iconRes = this.$item.getType().getIconRes();
                // An icon resource of 0 means the type has no icon, and nothing is drawn before
                // the title.
                if (iconRes != 0) {
                    composer.L(985694414);
                    d1_2.a(k2.c_2.a(iconRes, composer), null,
                            androidx.compose.foundation.layout.e_2.g(androidx.compose.foundation.layout.f_2.e(fillSize, 28),
                            8, 0.0F, 0.0F, 0.0F, 14), null, d2.f_2.a_2.a, 0.0F, null, composer, 25008, 104);
                } else {
                    composer.L(983141688);
                }
                composer.D();
                composer.D();
            }
            boolean fillWidth = this.$fillWidth;
            f1.g_2.a_2 modifier = f1.g_2.a_2.a;
            f1.g_2 titleModifier;
            // When fillWidth is true the title gets LayoutWeightElement with weight 1 and fill
            // false; otherwise it gets the plain modifier.
            if (fillWidth) {
                if (!(1.0F > 0.0)) {
                    i0.a_2.a("invalid weight; must be greater than zero");
                }
                titleModifier = new LayoutWeightElement(1.0F, false);
            } else {
                titleModifier = modifier;
            }
            f1.g_2 paddedTitleModifier = androidx.compose.foundation.layout.e_2.e(titleModifier, 5, 0.0F, 2);
            SyreLorViews.renderItemTitle(this.$item, this.$showExpand, paddedTitleModifier, composer, 0);
            expandShown: {
                expandHidden: {
                    // Reached only for removable, non-media items. Among these, text longer than 8
                    // characters after R always gets the expand icon; a 12-character note, for
                    // example, skips the character loop.
                    if (this.$item.isRemovable() && !this.$item.isMedia()) {
                        String trimmed = xu.x_2.R(this.$item.text).toString();
                        // Short text only gets the expand button when one of its characters matches
                        if (trimmed.length() <= 8) {
                            int index = 0;
                            while (true) {
                                // Running off the end with no matching character hides the button:
                                // a 5-character text where ft.b_2.c rejects every char ends at
                                // break expandHidden.
                                if (index >= trimmed.length()) {
                                    break expandHidden;
                                }
                                if (ft.b_2.c(trimmed.charAt(index))) {
                                    break;
                                }
                                index++;
                            }
                        }
                        composer.L(986223863);
                        // The expand icon passes size 32 and icon size 4 with changed 432, so
                        // renderIcon takes the bits for both floats from this caller.
                        SyreLorViews.renderIcon(com.clusterdev.hindikeyboard.R.drawable.ic_expand_quick_paste, 32, 4,
                                this.$onExpand, composer, 432);
                        break expandShown;
                    }
                }
                // Both hidden paths use key 983141688, shared with the other empty branches, and
                // then reach the same D() as the shown path.
                composer.L(983141688);
            }
            composer.D();
            // The close button depends only on isRemovable, so a removable media item shows close
            // but not expand.
            if (this.$item.isRemovable()) {
                composer.L(986419225);
                // The close icon passes size 24 and icon size 0 and is wired to $onDismiss.
                SyreLorViews.renderIcon(com.clusterdev.hindikeyboard.R.drawable.ic_close_quick_paste, 24, 0,
                        this.$onDismiss, composer, 432);
            } else {
                composer.L(983141688);
            }
            composer.D();
            // A trailing element built from the plain modifier and 4 closes the row before J().
            h1_2.a(androidx.compose.foundation.layout.f_2.e(modifier, 4), composer);
            composer.J();
        } else {
            composer.w();
        }
        return h0_2.a;
    }
}
