/*
 * Content lambda for the font list. b hands the list scope a count equal to the size of
 * LoadedFonts.fonts, plus three per-index functions: ListItemMapper with FontCallbacks(0),
 * returning each font's id; NullItemMapper, returning null; and FontItemRow inside a1.d_2,
 * rendering the row.
 */
package app.fonts;

import au.h0_2;

import j0.b0_2;

import java.util.List;

public final class FontListBuilder implements ou.l_2 {
    public final FontLoadState.LoadedFonts loadedState;
    public final ou.l_2 onFontClick;

    public FontListBuilder(FontLoadState.LoadedFonts loadedState, ou.l_2 onFontClick) {
        this.loadedState = loadedState;
        this.onFontClick = onFontClick;
    }

    @Override
    public final Object b(Object obj) {
        b0_2 listScope = (b0_2) obj;
        listScope.getClass();
        FontLoadState.LoadedFonts loadedFonts = this.loadedState;
        List list = loadedFonts.fonts;
        listScope.a(list.size(), new ListItemMapper(new FontCallbacks(0), list), new NullItemMapper(list), new a1.d_2(802480018, true, new FontItemRow(list, loadedFonts, this.onFontClick)));
        return h0_2.a;
    }
}
