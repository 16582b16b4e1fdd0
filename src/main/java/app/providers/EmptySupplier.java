package app.providers;

import functions.Supplier;

import lang.Unit;

/**
 * Always returns Unit.INSTANCE. It replaces a pending action after it has run, so that action
 * fires only once.
 */
public final class EmptySupplier implements Supplier {
    @Override
    public final Object get() {
        return Unit.INSTANCE;
    }
}
