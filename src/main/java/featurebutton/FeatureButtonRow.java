/*
 * Lambda object that calls FeatureButtonRowKt.FeatureButtonRow again with its captured layout set,
 * controller and modifier.
 */
package featurebutton;

import au.h0_2;

import com.ixtebex.topview.TopViewController;

import e0.l1_2;

import ou.p_2;

import s0.l_2;

public final class FeatureButtonRow implements p_2 {
    public final av.b_2 layoutSet;
    public final TopViewController topViewController;
    public final f1.g_2 modifier;
    public final int changed;

    public FeatureButtonRow(av.b_2 layoutSet, TopViewController topViewController, f1.g_2 modifier, int changed) {
        this.layoutSet = layoutSet;
        this.topViewController = topViewController;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object l(Object a, Object b) {
        l_2 composer = (l_2) a;
        int i = (Integer) b;
        // Unlike the other lambdas in this package, it keeps the captured changed bits and ORs in
        // 1. For example, changed 6 becomes 7 before l1_2.e.
        int changedFlags = l1_2.e(changed | 1);
        FeatureButtonRowKt.FeatureButtonRow(layoutSet, topViewController, modifier, composer, changedFlags);
        return h0_2.a;
    }
}
