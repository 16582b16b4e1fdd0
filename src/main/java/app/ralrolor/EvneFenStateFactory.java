package app.ralrolor;

import ou.Supplier;

/**
 * Builds the EvneFenState held by lazyInstance.
 */
public final class EvneFenStateFactory implements Supplier {
    @Override
    public final Object get() {
        return new EvneFenState();
    }
}
