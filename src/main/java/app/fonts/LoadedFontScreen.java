/*
 * Holder that FontList stores in its scope; l calls FontList again with the captured state,
 * callback and modifier.
 */
package app.fonts;

import au.h0_2;

import e0.l1_2;

public final class LoadedFontScreen implements ou.p_2 {
    public final FontLoadState.LoadedFonts loadedState;
    public final ou.l_2 onFontSelected;
    public final f1.g_2 modifier;
    public final int changedFlags;

    public LoadedFontScreen(FontLoadState.LoadedFonts loadedState, ou.l_2 onFontSelected, f1.g_2 modifier, int i) {
        this.loadedState = loadedState;
        this.onFontSelected = onFontSelected;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        s0.l_2 composer = (s0.l_2) obj;
        ((Integer) obj2).getClass();
        // Unlike FontScreenContent and FontItemContent, this keeps the caller's flags and adds bit
        // 1, so a stored 20 becomes 21 before l1_2.e.
        int changed = l1_2.e(this.changedFlags | 1);
        FontScreenKt.FontList(this.loadedState, this.onFontSelected, this.modifier, composer, changed);
        return h0_2.a;
    }
}
