/*
 * Captures the arguments of one renderItemRow call so the scope set at the end of that call can
 * repeat it. l reads the composer from p0, ignores p1 and passes l1_2.e(1) as changed.
 */
package app.syrelor;

import au.h0_2;

import clip.ClipItem;

import e0.l1_2;

public final class SyreLorWrapper implements ou.p_2 {
    public final ClipItem $item;
    public final f1.g_2 $modifier;
    public final ou.a_2 $onClick;
    public final ou.a_2 $onDismiss;
    public final ou.a_2 $onExpand;
    public final boolean $showExpand;
    public final boolean $fillWidth;

    public SyreLorWrapper(ClipItem item, boolean showExpand, boolean fillWidth, ou.a_2 onClick, ou.a_2 onDismiss,
            ou.a_2 onExpand, f1.g_2 modifier, int changed) {
        this.$item = item;
        this.$showExpand = showExpand;
        this.$fillWidth = fillWidth;
        this.$onClick = onClick;
        this.$onDismiss = onDismiss;
        this.$onExpand = onExpand;
        this.$modifier = modifier;
    }

    @Override
    public final Object l(Object p0, Object p1) {
        // The constructor's changed is not kept, and the fields go back in renderItemRow's order,
        // which puts item before onClick, unlike the SyreLorContent constructor.
        SyreLorViews.renderItemRow(this.$item, this.$showExpand, this.$fillWidth, this.$onClick, this.$onDismiss,
                this.$onExpand, this.$modifier, (s0.l_2) p0, l1_2.e(1));
        return h0_2.a;
    }
}
