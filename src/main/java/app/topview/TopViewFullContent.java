/*
 * Callback that forwards twelve stored values plus two change masks to
 * KeyboardTopSectionKt.TopViewFull, together with the composer it is called with. The masks are
 * handled separately: the first gets its low bit forced on, and the second goes through l1_2.e
 * exactly as stored.
 */
package app.topview;

import au.h0_2;

import com.ixtebex.topview.KeyboardTopSectionKt;
import com.ixtebex.topview.TopViewDimens;
import com.ixtebex.topview.TopViewItem;
import com.ixtebex.topview.TopViewState;

import e0.l1_2;

public final class TopViewFullContent implements ou.p_2 {
    public final TopViewDimens.Spec dimens;
    public final TopViewItem.Content contentSpec;
    public final TopViewItem.Title titleSlot;
    public final ki.m_2 subtitleSlot;
    public final TopViewItem.Highlight highlightSlot;
    public final TopViewItem.Icon iconSlot;
    public final TopViewState topViewState;
    public final fd.k_2 clipboardController;
    public final ki.q_2 topViewPrefs;
    public final bd.b_2 autoFillController;
    public final ou.l_2 listener;
    public final ou.l_2 otherListener;
    /**
     * Example: a stored 4 is forwarded as l1_2.e(5).
     */
    public final int changed;
    public final int changed1;

    public TopViewFullContent(TopViewDimens.Spec dimens, TopViewItem.Content contentSpec, TopViewItem.Title titleSlot, ki.m_2 subtitleSlot, TopViewItem.Highlight highlightSlot, TopViewItem.Icon iconSlot, TopViewState topViewState, fd.k_2 clipboardController, ki.q_2 topViewPrefs, bd.b_2 autoFillController, ou.l_2 listener, ou.l_2 otherListener, int changed, int changed1) {
        this.dimens = dimens;
        this.contentSpec = contentSpec;
        this.titleSlot = titleSlot;
        this.subtitleSlot = subtitleSlot;
        this.highlightSlot = highlightSlot;
        this.iconSlot = iconSlot;
        this.topViewState = topViewState;
        this.clipboardController = clipboardController;
        this.topViewPrefs = topViewPrefs;
        this.autoFillController = autoFillController;
        this.listener = listener;
        this.otherListener = otherListener;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        // The integer argument is unboxed, which throws on null. Its value is not used.
        s0.l_2 composer = (s0.l_2) obj;
        ((Integer) obj2).intValue();
        // The argument order must match TopViewFull's parameter list exactly. listener and
        // otherListener share the type ou.l_2, so swapping them would still compile.
        KeyboardTopSectionKt.TopViewFull(this.dimens, this.contentSpec, this.titleSlot, this.subtitleSlot, this.highlightSlot, this.iconSlot, this.topViewState, this.clipboardController, this.topViewPrefs, this.autoFillController, this.listener, this.otherListener, composer, l1_2.e(this.changed | 1), l1_2.e(this.changed1));
        return h0_2.a;
    }
}
