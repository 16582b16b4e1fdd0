package app.emoji.search;

import au.h0_2;

import ou.l_2;

import pu.y_2;

import tt.q_2;

@SuppressWarnings("unchecked")
public final class CancelOrFlowAction implements l_2 {

    public final Object value;
    public final int kind;

    public CancelOrFlowAction(int i, Object obj) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object b(Object obj) {
        q_2 action;
        String str;
        switch (kind) {
            // Any kind other than 0 forwards the argument, cast to String, to the q_2 action.
            default: {
                action = (q_2) value;
                str = ((String) obj);
                return action.a(str);
            }
            case 0: {
                // Records "true" under "cancelled" when a throwable is passed, or "false" for
                // null, then stops the trace.
                Throwable error = (Throwable) obj;
                y_2 ref = (y_2) value;
                nf.c_2 trace = (nf.c_2) ref.x;
                if (trace != null) {
                    trace.a("cancelled", String.valueOf(error != null));
                }
                // Rereads ref.x, so the trace stopped is whichever one is set at this point.
                nf.c_2 currentTrace = (nf.c_2) ref.x;
                if (currentTrace != null) {
                    currentTrace.stop();
                }
                return h0_2.a;
            }
        }
    }
}
