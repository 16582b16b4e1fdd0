/*
 * A shared single-instance layer block that casts its argument to LayerHolder, dereferences its
 * layer state so a null state fails, and otherwise leaves the layer unchanged.
 */
package ui.platform;

import core.Unit;
import functions.Function1;
import runtime.Lambda;

public final class NoOpLayerBlock extends Lambda implements Function1 {
    public static final NoOpLayerBlock INSTANCE = new NoOpLayerBlock(1);

    public NoOpLayerBlock(int i) {
        super(i);
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        LayerHolder reusableGraphicsLayerScope = (LayerHolder) obj;


        reusableGraphicsLayerScope.getLayerState().getClass();


        return Unit.INSTANCE;
    }
}
