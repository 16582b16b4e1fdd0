package app.ralrolor;

import kotlin.jvm.functions.Function0;

/**
 * Builds the EvneFenState held by lazyInstance.
 */
public final class EvneFenStateFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new EvneFenState();
    }
}
