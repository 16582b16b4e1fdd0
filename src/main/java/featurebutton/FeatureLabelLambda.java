/*
 * Stored by FeatureLabelContent in its scope. l calls FeatureLabelContent again with the captured
 * text and iconState.
 */
package featurebutton;

import au.h0_2;

import e0.l1_2;

import ou.p_2;

import app.topview.TopViewButtonState;

import s0.l_2;

public final class FeatureLabelLambda implements p_2 {
    public final String text;
    public final TopViewButtonState iconState;

    /**
     * The int argument is dropped; l passes l1_2.e(1) instead.
     */
    public FeatureLabelLambda(String str, TopViewButtonState iconState, int unused) {
        this.text = str;
        this.iconState = iconState;
    }

    @Override
    public final Object l(Object a, Object b) {
        l_2 composer = (l_2) a;
        int i = (Integer) b;
        int changedFlags = l1_2.e(1);
        FeatureButtonComposables.FeatureLabelContent(text, iconState, composer, changedFlags);
        return h0_2.a;
    }
}
