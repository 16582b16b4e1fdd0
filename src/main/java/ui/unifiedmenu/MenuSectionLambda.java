/*
 * Calls ViewState.menuSection with the captured state, callback and two suppliers, always passing
 * ChangedFlags.update(1). The constructor's int argument is not stored and the Integer given to
 * invoke is not passed on, so every call passes the same flags.
 */
package ui.unifiedmenu;

import au.Unit;

import e0.ChangedFlags;

import ou.Function0;
import ou.Function1;
import ou.Function2;

import s0.Composer;

public final class MenuSectionLambda implements Function2 {

    public final KeyboardPanel.State state;
    public final Function1 callback;
    public final Function0 first;
    public final Function0 second;

    public MenuSectionLambda(KeyboardPanel.State state, Function1 callback, Function0 first, Function0 second, int i) {
        this.state = state;
        this.callback = callback;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int e2 = ChangedFlags.update(1);
        ViewState.menuSection(this.state, this.callback, this.first, this.second, composer, e2);
        return Unit.INSTANCE;
    }
}
