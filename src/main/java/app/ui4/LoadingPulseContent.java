/*
 * Rerun callback stored by LoadingPulse. l casts its first argument to the composer and calls
 * drawPulse with the captured color, modifier, brush, strokeWidth and flags.
 */
package app.ui4;

import au.h0_2;

import e0.l1_2;

import m1.y0_2;

public final class LoadingPulseContent implements ou.p_2 {
    public final long color;
    public final f1.g_2 modifier;
    public final y0_2 brush;
    public final float strokeWidth;
    public final int flags;

    public LoadingPulseContent(
            long color,
            f1.g_2 modifier,
            y0_2 brush,
            float strokeWidth,
            int flags,
            int changedBits) {
        this.color = color;
        this.modifier = modifier;
        this.brush = brush;
        this.strokeWidth = strokeWidth;
        this.flags = flags;
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        s0.l_2 composer = (s0.l_2) obj;

        // changedBits is always l1_2.e(49), not the value given to the constructor.
        int updatedFlags = l1_2.e(49);
        LoadingPulse.drawPulse(this.color, this.modifier, this.brush, this.strokeWidth, this.flags, composer, updatedFlags);

        return h0_2.a;
    }
}
