/*
 * Zero-argument callback that calls reset() on the held TopViewState each time it is invoked, and
 * returns Unit to fit Function0.
 */
package app.topview;

import kotlin.Unit;

import com.ixtebex.topview.TopViewState;

public final class ResetTopViewAction implements kotlin.jvm.functions.Function0 {
    public final TopViewState topViewState;

    public ResetTopViewAction(TopViewState topViewState) {
        this.topViewState = topViewState;
    }

    @Override
    public final Object invoke() {
        this.topViewState.reset();
        return Unit.INSTANCE;
    }
}
