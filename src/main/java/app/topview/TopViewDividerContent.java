/*
 * Callback that ignores its integer argument and calls topViewPaddedIcon with the stored modifier,
 * the composer it receives and the fixed flag value l1_2.e(7).
 */
package app.topview;

import au.h0_2;

import e0.l1_2;

public final class TopViewDividerContent implements ou.p_2 {
    public final f1.g_2 modifier;

    public TopViewDividerContent(f1.g_2 modifier, int i) {
        this.modifier = modifier;
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        s0.l_2 composer = (s0.l_2) obj;
        ((Integer) obj2).getClass();
        TopViewComposables.topViewPaddedIcon(this.modifier, composer, l1_2.e(7));
        return h0_2.a;
    }
}
