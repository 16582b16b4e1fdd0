/*
 * Casts its argument to LinearLayout and calls getClass, so null or another type throws; otherwise
 * returns Unit.
 */
package app.syrelor;

import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoOpLayoutConsumer implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        ((LinearLayout) obj).getClass();
        return Unit.INSTANCE;
    }
}
