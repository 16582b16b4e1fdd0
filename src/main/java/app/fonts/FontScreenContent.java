/*
 * Holder that FontScreen stores in its scope; l calls FontScreen again with the captured state and
 * both callbacks, passing l1_2.e(1) as flags instead of the int given to the constructor, which is
 * not kept.
 */
package app.fonts;

import au.h0_2;

import e0.l1_2;

public final class FontScreenContent implements ou.p_2 {
    public final FontLoadState state;
    public final ou.a_2 onBackClick;
    public final ou.l_2 onFontSelected;

    public FontScreenContent(FontLoadState state, ou.a_2 onBackClick, ou.l_2 onFontSelected, int i) {
        this.state = state;
        this.onBackClick = onBackClick;
        this.onFontSelected = onFontSelected;
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        s0.l_2 composer = (s0.l_2) obj;
        ((Integer) obj2).getClass();
        int changed = l1_2.e(1);
        FontScreenKt.FontScreen(this.state, this.onBackClick, this.onFontSelected, composer, changed);
        return h0_2.a;
    }
}
