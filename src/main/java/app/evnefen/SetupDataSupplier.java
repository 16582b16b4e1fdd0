package app.evnefen;

import app.hint.ChooseHintController;

/**
 * Creates the choose hint controller for an easy-config screen.
 */
public final class SetupDataSupplier implements ou.a_2 {
    public final EvneFenScreen screen;

    public SetupDataSupplier(EvneFenScreen screen) {
        this.screen = screen;
    }

    /**
     * A new ChooseHintController is built on every call; nothing is cached.
     */
    @Override
    public final Object a() {
        {
            EvneFenScreen screen = this.screen;
            return new ChooseHintController(screen.getActivity(), screen);
        }
    }
}
