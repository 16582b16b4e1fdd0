/*
 * Function1 that unboxes its Integer argument, discards it and returns Unit.
 */
package app.welvolin;

public final class IntToUnitFunction implements kotlin.jvm.functions.Function1 {

    @Override
    public final Object invoke(Object obj) {
        ((Integer) obj).intValue();
        return kotlin.Unit.INSTANCE;
    }
}
