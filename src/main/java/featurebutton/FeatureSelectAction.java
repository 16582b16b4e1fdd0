/*
 * Click action for one feature button. invoke forwards only state.button to onFeatureButtonClick,
 * ignoring iconState, and returns Unit.INSTANCE. A null state throws before the controller is
 * called.
 */
package featurebutton;

import kotlin.Unit;

import com.ixtebex.topview.TopViewController;

public final class FeatureSelectAction implements kotlin.jvm.functions.Function0 {
    public final TopViewController topViewController;
    public final FeatureButtonState state;

    public FeatureSelectAction(TopViewController topViewController, FeatureButtonState state) {
        this.topViewController = topViewController;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        topViewController.onFeatureButtonClick(state.button);
        return Unit.INSTANCE;
    }
}
