package app.topview;

import au.h0_2;

import com.ixtebex.topview.TopViewState;

/**
 * Callback with no arguments that sets the captured state to not visible.
 */
public final class HideTopViewAction implements ou.a_2 {
    public final TopViewState topViewState;

    public HideTopViewAction(TopViewState topViewState) {
        this.topViewState = topViewState;
    }

    @Override
    public final Object a() {
        this.topViewState.setVisible(false);
        return h0_2.a;
    }
}
