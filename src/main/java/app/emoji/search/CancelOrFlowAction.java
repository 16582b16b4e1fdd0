/*
 * Holds one of two actions and picks it by kind. Kind 0 finishes a Firebase performance trace held
 * in a Ref.ObjectRef and records whether a throwable was passed in. Every other kind uses value as
 * a Moshi JsonAdapter and parses the string argument with it.
 */
package app.emoji.search;

import com.google.firebase.perf.metrics.Trace;
import com.squareup.moshi.JsonAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

@SuppressWarnings("unchecked")
public final class CancelOrFlowAction implements Function1 {

    /**
     * This is either a JsonAdapter or a Ref.ObjectRef holding a Trace, and it must match kind or
     * the cast in invoke throws ClassCastException.
     */
    public final Object value;
    public final int kind;

    public CancelOrFlowAction(int i, Object obj) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        JsonAdapter action;
        String str;
        switch (kind) {
            // Every kind except 0 runs this branch, including negative values and values above 1.
            default: {
                action = (JsonAdapter) value;
                str = ((String) obj);
                try {
                    return action.fromJson(str);
                } catch (java.io.IOException e) {
                    // fromJson declares IOException; it is rethrown unchanged, as the Kotlin code did.
                    throw sneakyThrow(e);
                }
            }
            case 0: {
                Throwable error = (Throwable) obj;
                Ref.ObjectRef ref = (Ref.ObjectRef) value;
                Trace trace = (Trace) ref.element;
                if (trace != null) {
                    // The attribute is "true" when a throwable was passed and "false" when obj was
                    // null, so a normal completion is recorded as not cancelled.
                    trace.putAttribute("cancelled", String.valueOf(error != null));
                }
                // Rereads ref.element, so the trace stopped is whichever one is set at this point.
                Trace currentTrace = (Trace) ref.element;
                // A null element means no trace was set, so both the attribute and the stop are
                // skipped.
                if (currentTrace != null) {
                    currentTrace.stop();
                }
                return Unit.INSTANCE;
            }
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
