/*
 * Casts the argument to Long and forwards the same boxed value to the wrapped callback, then
 * returns Unit and drops the callback's result. A null argument fails at longValue before anything
 * is forwarded.
 */
package ui.unifiedmenu;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class MenuCallbackAdapter implements Function1 {

    public final Function1 continuation;

    public MenuCallbackAdapter(Function1 continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object obj) {
        Long value = (Long) obj;
        value.longValue();
        this.continuation.invoke(value);
        return Unit.INSTANCE;
    }
}
