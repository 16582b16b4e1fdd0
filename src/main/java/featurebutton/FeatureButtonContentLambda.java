/*
 * Lambda that FeatureButtonContainer stores in its scope. l casts its first argument to the
 * composer and calls FeatureButtonContainer again with the six captured values.
 */
package featurebutton;

import au.h0_2;

import d0.i1_2;

import e0.l1_2;

import ou.p_2;

import app.topview.TopViewButtonState;

import s0.l_2;

public final class FeatureButtonContentLambda implements p_2 {
    public final String text;
    public final int iconRes;
    public final i1_2 indication;
    public final TopViewButtonState iconState;
    public final ou.a_2 callback;
    public final f1.g_2 modifier;

    /**
     * The trailing int is ignored; l always passes l1_2.e(1).
     */
    public FeatureButtonContentLambda(String text, int iconRes, i1_2 indication, TopViewButtonState iconState, ou.a_2 callback, f1.g_2 modifier, int unused) {
        this.text = text;
        this.iconRes = iconRes;
        this.indication = indication;
        this.iconState = iconState;
        this.callback = callback;
        this.modifier = modifier;
    }

    @Override
    public final Object l(Object a, Object b) {
        l_2 composer = (l_2) a;
        // b must be an Integer or the cast throws; its value is not used.
        int i = (Integer) b;
        int changedFlags = l1_2.e(1);
        FeatureButtonComposables.FeatureButtonContainer(text, iconRes, indication, iconState, callback, modifier, composer, changedFlags);
        return h0_2.a;
    }
}
