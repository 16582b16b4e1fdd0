/*
 * Callback that ignores its integer argument and calls pulsingIconHighlight with the stored
 * modifier, the composer it receives and the flag value l1_2.e(1).
 */
package app.topview;

import au.h0_2;

import e0.l1_2;

public final class TopViewButtonContent implements ou.p_2 {
    public final f1.g_2 modifier;

    public TopViewButtonContent(f1.g_2 modifier, int i) {
        this.modifier = modifier;
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        s0.l_2 composer = (s0.l_2) obj;
        ((Integer) obj2).getClass();
        TopViewComposables.pulsingIconHighlight(this.modifier, composer, l1_2.e(1));
        return h0_2.a;
    }
}
