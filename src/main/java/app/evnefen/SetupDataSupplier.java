/*
 * Each invoke() builds a new ChooseHintController from the flow's activity and the flow itself.
 */
package app.evnefen;

import app.setupflow.SetupFlow;

import app.hint.ChooseHintController;

/**
 * Creates the choose hint controller for an easy-config screen.
 */
public final class SetupDataSupplier implements kotlin.jvm.functions.Function0 {
    public final SetupFlow screen;

    public SetupDataSupplier(SetupFlow screen) {
        this.screen = screen;
    }

    @Override
    public final Object invoke() {
        {
            SetupFlow screen = this.screen;
            return new ChooseHintController(screen.getActivity(), screen);
        }
    }
}
