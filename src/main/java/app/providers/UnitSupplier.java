package app.providers;

import functions.Supplier;

import lang.Unit;

/**
 * Always returns Unit.INSTANCE. It is the initial do-nothing pending action.
 */
public final class UnitSupplier implements Supplier {
    @Override
    public final Object get() {
        return Unit.INSTANCE;
    }
}
