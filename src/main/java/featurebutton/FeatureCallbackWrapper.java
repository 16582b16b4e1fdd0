/*
 * Function0 adapter that runs the wrapped callback, discards its result and returns Unit.INSTANCE.
 */
package featurebutton;

import kotlin.Unit;

public final class FeatureCallbackWrapper implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 callback;

    public FeatureCallbackWrapper(kotlin.jvm.functions.Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        callback.invoke();
        return Unit.INSTANCE;
    }
}
