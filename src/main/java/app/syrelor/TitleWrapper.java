/*
 * Repeats renderItemTitle for the stored item, showExpand and modifier on the composer given as
 * p0, ignoring p1.
 */
package app.syrelor;

import au.h0_2;

import clip.ClipItem;

import e0.l1_2;

public final class TitleWrapper implements ou.p_2 {
    public final ClipItem $item;
    public final f1.g_2 $modifier;
    public final boolean $showExpand;

    public TitleWrapper(ClipItem item, boolean showExpand, f1.g_2 modifier, int changed) {
        this.$item = item;
        this.$showExpand = showExpand;
        this.$modifier = modifier;
    }

    @Override
    public final Object l(Object p0, Object p1) {
        // The constructor's changed is not stored; each call passes l1_2.e(1) instead.
        SyreLorViews.renderItemTitle(this.$item, this.$showExpand, this.$modifier, (s0.l_2) p0, l1_2.e(1));
        return h0_2.a;
    }
}
