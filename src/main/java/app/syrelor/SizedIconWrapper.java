/*
 * Captures one renderIcon call's arguments. From l it repeats that call on the composer passed as
 * p0 and ignores p1.
 */
package app.syrelor;

import au.h0_2;

import e0.l1_2;

public final class SizedIconWrapper implements ou.p_2 {
    public final float $iconSize;
    public final int $iconRes;
    public final ou.a_2 $onClick;
    public final float $size;

    public SizedIconWrapper(int iconRes, float size, float iconSize, ou.a_2 onClick, int changed) {
        this.$iconRes = iconRes;
        this.$size = size;
        this.$iconSize = iconSize;
        this.$onClick = onClick;
    }

    @Override
    public final Object l(Object p0, Object p1) {
        // The changed value given to the constructor is dropped; each call passes l1_2.e(433)
        // instead.
        SyreLorViews.renderIcon(this.$iconRes, this.$size, this.$iconSize, this.$onClick, (s0.l_2) p0, l1_2.e(433));
        return h0_2.a;
    }
}
