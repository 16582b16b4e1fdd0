/*
 * Holder that FontUsageItem stores in its scope after each run; l calls FontUsageItem again with
 * the captured font, selection flag and click action, always passing l1_2.e(1) as flags whatever
 * int the constructor got.
 */
package app.fonts;

import au.h0_2;

import e0.l1_2;

public final class FontItemContent implements ou.p_2 {
    public final Font usage;
    public final boolean selected;
    public final ou.a_2 onClick;

    public FontItemContent(Font usage, boolean selected, ou.a_2 onClick, int i) {
        this.usage = usage;
        this.selected = selected;
        this.onClick = onClick;
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        s0.l_2 composer = (s0.l_2) obj;
        ((Integer) obj2).getClass();
        int changed = l1_2.e(1);
        FontScreenKt.FontUsageItem(this.usage, this.selected, this.onClick, composer, changed);
        return h0_2.a;
    }
}
