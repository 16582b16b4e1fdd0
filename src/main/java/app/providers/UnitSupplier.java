/*
 * No-op supplier returning Unit; ExoPlayerController starts with it as its pendingAction.
 */
package app.providers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
