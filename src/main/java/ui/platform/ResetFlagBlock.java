/*
 * A shared single-instance layer block that casts its argument to LayerHolder and clears flag on
 * the state from getLayerState. It first dereferences a second fetch of that state.
 */
package ui.platform;

import core.Unit;
import functions.Function1;
import runtime.Lambda;

public final class ResetFlagBlock extends Lambda implements Function1 {
    public static final ResetFlagBlock INSTANCE = new ResetFlagBlock(1);

    public ResetFlagBlock(int i) {
        super(i);
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        LayerHolder reusableGraphicsLayerScope = (LayerHolder) obj;
        LayerState graphicsLayerImpl = reusableGraphicsLayerScope.getLayerState();
        LayerState stateToCheck = reusableGraphicsLayerScope.getLayerState();
        stateToCheck.getClass();
        graphicsLayerImpl.flag = false;
        return Unit.INSTANCE;
    }
}
