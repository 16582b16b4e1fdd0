/*
 * Callback that forwards a stored TopViewItem.Button, its size, the TopViewState and a modifier to
 * KeyboardTopSectionKt.TopViewIcon, together with the composer it is called with.
 */
package app.topview;

import au.h0_2;

import com.ixtebex.topview.KeyboardTopSectionKt;
import com.ixtebex.topview.TopViewItem;
import com.ixtebex.topview.TopViewState;

import e0.l1_2;

public final class TopViewIconContent implements ou.p_2 {
    public final TopViewItem.Button button;
    public final float size;
    public final TopViewState topViewState;
    public final f1.g_2 modifier;
    /**
     * Mask of the capturing call, forwarded with bit 0 set.
     */
    public final int changed;

    public TopViewIconContent(TopViewItem.Button button, float size, TopViewState topViewState, f1.g_2 modifier, int changed) {
        this.button = button;
        this.size = size;
        this.topViewState = topViewState;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        s0.l_2 composer = (s0.l_2) obj;
        ((Integer) obj2).getClass();
        // The integer argument is null-checked and then ignored; the stored mask is used in its
        // place.
        KeyboardTopSectionKt.TopViewIcon(this.button, this.size, this.topViewState, this.modifier, composer, l1_2.e(this.changed | 1));
        return h0_2.a;
    }
}
