package app.evnefen;

import app.hint.ChooseHintController;

/**
 * Creates the choose hint controller for an easy-config screen.
 */
public final class SetupDataSupplier implements kotlin.jvm.functions.Function0 {
    public final EvneFenScreen screen;

    public SetupDataSupplier(EvneFenScreen screen) {
        this.screen = screen;
    }

    /**
     * A new ChooseHintController is built on every call; nothing is cached.
     */
    @Override
    public final Object invoke() {
        {
            EvneFenScreen screen = this.screen;
            return new ChooseHintController(screen.getActivity(), screen);
        }
    }
}
