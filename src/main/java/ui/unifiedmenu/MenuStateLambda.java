/*
 * Composes the menu header from a KeyboardPanel.State. It reads the header and enabled flag from
 * the state and passes them to ViewState.menuHeader, along with the continuation wrapped in a
 * MenuCallbackAdapter. When the low-bit check on the flags fails, only composer.w runs and
 * menuHeader is not called.
 */
package ui.unifiedmenu;

import au.Unit;

import ou.Function1;
import ou.Function2;

import s0.Composer;

public final class MenuStateLambda implements Function2 {

    public final KeyboardPanel.State state;
    public final Function1 continuation;

    public MenuStateLambda(KeyboardPanel.State state, Function1 continuation) {
        this.state = state;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = (Integer) obj2;
        Composer composer = (Composer) obj;
        if (composer.C(intValue & 1, (intValue & 3) != 2)) {
            KeyboardPanel.State state = this.state;
            KeyboardPanel.Header header = state.header;
            boolean enabled = state.enabled;
            Function1 continuation = this.continuation;
            boolean changed = composer.K(continuation);
            Object g2 = composer.g();
            // Reuse the remembered adapter unless the callback changed.
            if (changed || g2 == Composer.a_2.a) {
                g2 = new MenuCallbackAdapter(continuation);
                composer.E(g2);
            }
            // Passes flags 0 here, unlike MenuHeaderLambda, which passes ChangedFlags.update(1).
            ViewState.menuHeader(header, enabled, (Function1) g2, composer, 0);
        } else {
            composer.w();
        }
        return Unit.INSTANCE;
    }
}
