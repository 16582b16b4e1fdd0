/*
 * Per-row content for the font list: i(item, index, composer, changed) takes the Font at index
 * from items, computes isSelected with pu.k_2.a on its id and LoadedFonts.selectedFontId, and
 * renders it through FontUsageItem.
 */
package app.fonts;

import au.h0_2;

import java.util.List;

import ou.r_2;

public final class FontItemRow implements r_2 {
    public final List items;
    public final FontLoadState.LoadedFonts loadedState;
    public final ou.l_2 onFontSelected;

    public FontItemRow(List items, FontLoadState.LoadedFonts loadedState, ou.l_2 onFontSelected) {
        this.items = items;
        this.loadedState = loadedState;
        this.onFontSelected = onFontSelected;
    }

    @Override
    public final Object i(Object obj, Object obj2, Object obj3, Object obj4) {
        j0.e_2 item = (j0.e_2) obj;
        int index = ((Number) obj2).intValue();
        s0.l_2 composer = (s0.l_2) obj3;
        int changed = ((Number) obj4).intValue();
        int dirty;
        // Bits 2/4 come from K(item) only when the caller left the 6 slot empty; for example,
        // changed 0 with K true gives dirty 4.
        if ((changed & 6) == 0) {
            dirty = (composer.K(item) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.i(index) ? 32 : 16;
        }
        // 147 keeps bits 1, 2, 16 and 128. The second argument is false only when that masked
        // value is 146, such as dirty 2|16|128 with bit 1 clear; then w() runs instead.
        if (composer.C(dirty & 1, (dirty & 147) != 146)) {
            Font font = (Font) this.items.get(index);
            composer.L(-375645493);
            boolean isSelected = pu.k_2.a(font.getId(), this.loadedState.selectedFontId);
            ou.l_2 onSelected = this.onFontSelected;
            boolean changedInputs = composer.K(onSelected) | composer.l(font);
            Object cached = composer.g();
            // The UsageClickAction is rebuilt only when K(onSelected) or l(font) returns true or
            // nothing is cached yet; otherwise the cached one is reused.
            if (changedInputs || cached == s0.l_2.a_2.a) {
                cached = new UsageClickAction(onSelected, font);
                composer.E(cached);
            }
            FontScreenKt.FontUsageItem(font, isSelected, (ou.a_2) cached, composer, 0);
            composer.D();
        } else {
            composer.w();
        }
        return h0_2.a;
    }
}
