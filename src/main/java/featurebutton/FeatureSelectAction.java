package featurebutton;

import au.h0_2;

import com.ixtebex.topview.TopViewController;

/**
 * Click action that reports only the button type. The icon state is not passed on.
 */
public final class FeatureSelectAction implements ou.a_2 {
    public final TopViewController topViewController;
    public final FeatureButtonState state;

    public FeatureSelectAction(TopViewController topViewController, FeatureButtonState state) {
        this.topViewController = topViewController;
        this.state = state;
    }

    @Override
    public final Object a() {
        topViewController.onFeatureButtonClick(state.button);
        return h0_2.a;
    }
}
