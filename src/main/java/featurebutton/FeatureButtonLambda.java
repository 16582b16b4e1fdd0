/*
 * Stored by FeatureButton in its scope. l calls FeatureButton again with the captured text,
 * iconRes, callback and iconState.
 */
package featurebutton;

import au.h0_2;

import e0.l1_2;

import ou.p_2;

import app.topview.TopViewButtonState;

import s0.l_2;

public final class FeatureButtonLambda implements p_2 {
    public final String text;
    public final int iconRes;
    public final ou.a_2 callback;
    public final TopViewButtonState iconState;

    public FeatureButtonLambda(String text, int iconRes, ou.a_2 callback, TopViewButtonState iconState, int unused) {
        this.text = text;
        this.iconRes = iconRes;
        this.callback = callback;
        this.iconState = iconState;
    }

    @Override
    public final Object l(Object a, Object b) {
        l_2 composer = (l_2) a;
        int i = (Integer) b;
        // Always built from 1, because the constructor drops the caller's changed value.
        int changedFlags = l1_2.e(1);
        FeatureButtonComposables.FeatureButton(text, iconRes, callback, iconState, composer, changedFlags);
        return h0_2.a;
    }
}
