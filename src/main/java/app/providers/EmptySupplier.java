/*
 * No-op supplier returning Unit; ExoPlayerController swaps it in once a pending action has run.
 */
package app.providers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptySupplier implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
