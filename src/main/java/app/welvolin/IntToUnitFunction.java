package app.welvolin;

/**
 * Discards its argument, though unboxing throws NullPointerException on null.
 */
public final class IntToUnitFunction implements functions.Function1 {

    @Override
    public final Object invoke(Object obj) {
        ((Integer) obj).intValue();
        return runtime.Unit.INSTANCE;
    }
}
