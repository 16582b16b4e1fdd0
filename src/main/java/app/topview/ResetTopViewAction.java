package app.topview;

import au.h0_2;

import com.ixtebex.topview.TopViewState;

/**
 * Callback with no arguments that resets the captured state and returns h0_2.a.
 */
public final class ResetTopViewAction implements ou.a_2 {
    public final TopViewState topViewState;

    public ResetTopViewAction(TopViewState topViewState) {
        this.topViewState = topViewState;
    }

    @Override
    public final Object a() {
        this.topViewState.reset();
        return h0_2.a;
    }
}
