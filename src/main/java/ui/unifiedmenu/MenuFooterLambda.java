/*
 * Has the same body as MenuContentLambda: it calls ViewState.menuContent with the captured panel
 * and model and ChangedFlags.update(changedBits | 1). For example, changedBits 0 passes update(1).
 */
package ui.unifiedmenu;

import au.Unit;

import e0.ChangedFlags;

import ou.Function2;

import s0.Composer;

public final class MenuFooterLambda implements Function2 {

    public final KeyboardPanel panel;
    public final MenuModel model;
    public final int changedBits;

    public MenuFooterLambda(KeyboardPanel panel, MenuModel model, int i) {
        this.panel = panel;
        this.model = model;
        changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int e2 = ChangedFlags.update(changedBits | 1);
        ViewState.menuContent(this.panel, this.model, composer, e2);
        return Unit.INSTANCE;
    }
}
