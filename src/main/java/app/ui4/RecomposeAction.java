/*
 * Rerun callback stored by LoadingIndicator. It holds that call's arguments, and when l runs it
 * calls drawIndicator again with them and the given composer.
 */
package app.ui4;

import au.h0_2;

import e0.d2_2;
import e0.l1_2;

public final class RecomposeAction implements ou.p_2 {
    public final d2_2 style;
    public final float sizeDp;
    public final long startTime;
    public final f1.g_2 modifier;
    public final boolean active;
    public final boolean visible;
    public final a1.d_2 brush;
    /**
     * flags holds the caller's changedMask and changedBits its defaultMask; they are passed back
     * in those same positions.
     */
    public final int flags;
    public final int changedBits;

    public RecomposeAction(
            d2_2 style,
            float sizeDp,
            long startTime,
            f1.g_2 modifier,
            boolean active,
            boolean visible,
            a1.d_2 brush,
            int flags,
            int changedBits) {
        this.style = style;
        this.sizeDp = sizeDp;
        this.startTime = startTime;
        this.modifier = modifier;
        this.active = active;
        this.visible = visible;
        this.brush = brush;
        this.flags = flags;
        this.changedBits = changedBits;
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        s0.l_2 composer = (s0.l_2) obj;

        // Bit 1 is set on the stored mask before l1_2.e, while the default mask goes through
        // unchanged, so an isEnabled default chosen before is chosen again.
        int updatedFlags = l1_2.e(this.flags | 1);
        LoadingIndicator.drawIndicator(
                this.style,
                this.sizeDp,
                this.startTime,
                this.modifier,
                this.active,
                this.visible,
                this.brush,
                composer,
                updatedFlags,
                this.changedBits);

        return h0_2.a;
    }
}
