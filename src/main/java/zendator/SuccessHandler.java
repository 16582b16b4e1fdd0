/*
 * Acts as the success callback for network requests. It casts its argument to Unit, so any other
 * type throws ClassCastException, logs a debug marker and returns Unit.
 */
package zendator;

import kotlin.jvm.functions.Function1;

import timber.log.Timber;

import kotlin.Unit;

public final class SuccessHandler implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        ((Unit) obj).getClass();
        Timber.Forest.d("SUCCESS");
        return Unit.INSTANCE;
    }
}
