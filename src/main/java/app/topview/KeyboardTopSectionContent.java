/*
 * Two-argument callback that calls TopSectionContent on the stored KeyboardTopSectionView. It
 * passes the composer it receives and the fixed flag value l1_2.e(9).
 */
package app.topview;

import au.h0_2;

import com.ixtebex.topview.KeyboardTopSectionView;

import e0.l1_2;

public final class KeyboardTopSectionContent implements ou.p_2 {
    public final KeyboardTopSectionView view;

    /**
     * The int argument is not stored, so it has no effect on the call.
     */
    public KeyboardTopSectionContent(KeyboardTopSectionView view, int i) {
        this.view = view;
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        s0.l_2 composer = (s0.l_2) obj;
        ((Integer) obj2).getClass();
        int stability = KeyboardTopSectionView.STABILITY;
        this.view.TopSectionContent(l1_2.e(9), composer);
        return h0_2.a;
    }
}
