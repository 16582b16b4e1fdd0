/*
 * Callback that forwards an item, its dimension spec, the TopViewState, clipboardController,
 * topViewPrefs, autoFillController and two listeners to KeyboardTopSectionKt.TopViewLayout,
 * together with the composer it receives.
 */
package app.topview;

import au.h0_2;

import com.ixtebex.topview.KeyboardTopSectionKt;
import com.ixtebex.topview.TopViewDimens;
import com.ixtebex.topview.TopViewItem;
import com.ixtebex.topview.TopViewState;

import e0.l1_2;

public final class TopViewLayoutContent implements ou.p_2 {
    public final TopViewItem item;
    public final TopViewDimens.Spec dimens;
    public final TopViewState topViewState;
    public final fd.k_2 clipboardController;
    public final ki.q_2 topViewPrefs;
    public final bd.b_2 autoFillController;
    public final ou.l_2 listener;
    public final ou.l_2 otherListener;
    /**
     * Forwarded with bit 0 set: 8 becomes 9.
     */
    public final int changed;

    public TopViewLayoutContent(TopViewItem item, TopViewDimens.Spec dimens, TopViewState topViewState, fd.k_2 clipboardController, ki.q_2 topViewPrefs, bd.b_2 autoFillController, ou.l_2 listener, ou.l_2 otherListener, int changed) {
        this.item = item;
        this.dimens = dimens;
        this.topViewState = topViewState;
        this.clipboardController = clipboardController;
        this.topViewPrefs = topViewPrefs;
        this.autoFillController = autoFillController;
        this.listener = listener;
        this.otherListener = otherListener;
        this.changed = changed;
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        // A null integer argument throws a NullPointerException here. A non-null value is ignored.
        s0.l_2 composer = (s0.l_2) obj;
        ((Integer) obj2).getClass();
        // listener and otherListener share a type, so swapping them here would compile without
        // complaint.
        KeyboardTopSectionKt.TopViewLayout(this.item, this.dimens, this.topViewState, this.clipboardController, this.topViewPrefs, this.autoFillController, this.listener, this.otherListener, composer, l1_2.e(this.changed | 1));
        return h0_2.a;
    }
}
