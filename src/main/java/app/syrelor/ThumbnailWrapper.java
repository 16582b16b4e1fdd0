/*
 * Repeats renderThumbnail for the stored item on the composer given as p0, passing l1_2.e(1)
 * instead of the constructor's changed.
 */
package app.syrelor;

import au.h0_2;

import clip.ClipItem;

import e0.l1_2;

public final class ThumbnailWrapper implements ou.p_2 {
    public final ClipItem $item;

    public ThumbnailWrapper(ClipItem item, int changed) {
        this.$item = item;
    }

    @Override
    public final Object l(Object p0, Object p1) {
        SyreLorViews.renderThumbnail(this.$item, (s0.l_2) p0, l1_2.e(1));
        return h0_2.a;
    }
}
