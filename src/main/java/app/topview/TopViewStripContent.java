/*
 * Callback that forwards a stored TopViewItem and TopViewController to
 * TopViewStripKt.TopViewStrip, using the composer it receives and the fixed mask l1_2.e(1).
 */
package app.topview;

import au.h0_2;

import com.ixtebex.topview.TopViewController;
import com.ixtebex.topview.TopViewItem;
import com.ixtebex.topview.TopViewStripKt;

import e0.l1_2;

public final class TopViewStripContent implements ou.p_2 {
    public final TopViewItem item;
    public final TopViewController controller;

    /**
     * The int argument is discarded, so callers cannot change the forwarded mask.
     */
    public TopViewStripContent(TopViewItem item, TopViewController controller, int i) {
        this.item = item;
        this.controller = controller;
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        s0.l_2 composer = (s0.l_2) obj;
        ((Integer) obj2).getClass();
        TopViewStripKt.TopViewStrip(this.item, this.controller, composer, l1_2.e(1));
        return h0_2.a;
    }
}
