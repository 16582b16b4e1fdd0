/*
 * Calls ViewState.menuHeader with the captured header, enabled flag and continuation, passing
 * ChangedFlags.update(1). The constructor's int argument is not stored, so every call passes the
 * same flags no matter which Integer invoke receives.
 */
package ui.unifiedmenu;

import au.Unit;

import e0.ChangedFlags;

import ou.Function1;
import ou.Function2;

import s0.Composer;

public final class MenuHeaderLambda implements Function2 {

    public final KeyboardPanel.Header header;
    public final boolean enabled;
    public final Function1 continuation;

    public MenuHeaderLambda(KeyboardPanel.Header header, boolean enabled, Function1 continuation, int i) {
        this.header = header;
        this.enabled = enabled;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int e2 = ChangedFlags.update(1);
        ViewState.menuHeader(this.header, this.enabled, this.continuation, composer, e2);
        return Unit.INSTANCE;
    }
}
