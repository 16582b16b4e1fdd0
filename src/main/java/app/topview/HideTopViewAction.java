/*
 * Zero-argument callback that calls setVisible(false) on the held TopViewState whenever it is
 * invoked, and returns Unit to satisfy Function0.
 */
package app.topview;

import kotlin.Unit;

import com.ixtebex.topview.TopViewState;

public final class HideTopViewAction implements kotlin.jvm.functions.Function0 {
    public final TopViewState topViewState;

    public HideTopViewAction(TopViewState topViewState) {
        this.topViewState = topViewState;
    }

    @Override
    public final Object invoke() {
        this.topViewState.setVisible(false);
        return Unit.INSTANCE;
    }
}
