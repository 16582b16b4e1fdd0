/*
 * Callback that forwards a TopViewItem, a TopViewController and two listeners to
 * TopViewHeaderKt.TopViewHeader, together with the composer it receives and the fixed mask
 * l1_2.e(1).
 */
package app.topview;

import au.h0_2;

import com.ixtebex.topview.TopViewController;
import com.ixtebex.topview.TopViewHeaderKt;
import com.ixtebex.topview.TopViewItem;

import e0.l1_2;

public final class TopViewHeaderContent implements ou.p_2 {
    public final TopViewItem item;
    public final TopViewController controller;
    public final ou.l_2 listener;
    public final ou.l_2 otherListener;

    /**
     * The int parameter is not stored, so the forwarded mask never depends on it.
     */
    public TopViewHeaderContent(TopViewItem item, TopViewController controller, ou.l_2 listener, ou.l_2 otherListener, int i) {
        this.item = item;
        this.controller = controller;
        this.listener = listener;
        this.otherListener = otherListener;
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        s0.l_2 composer = (s0.l_2) obj;
        ((Integer) obj2).getClass();
        TopViewHeaderKt.TopViewHeader(this.item, this.controller, this.listener, this.otherListener, composer, l1_2.e(1));
        return h0_2.a;
    }
}
