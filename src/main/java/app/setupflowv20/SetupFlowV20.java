package app.setupflowv20;

import app.evnefen.EvneFenActivity;
import app.setupflow.SetupFlow;

/**
 * The V20 easy-config variant (remote "easy_config_variant" 20). It shows the base screen's enable
 * and choose steps; the variant is kept apart so that it is reported and selected on its own.
 */
public class SetupFlowV20 extends SetupFlow {
    public SetupFlowV20(EvneFenActivity activity) {
        super(activity);
    }
}
