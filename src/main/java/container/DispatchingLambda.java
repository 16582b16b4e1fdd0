package container;

import au.h0_2;

import ou.l_2;

import sv.n_2;
import sv.o_2;

public final class DispatchingLambda implements l_2 {
    public final int kind;

    public DispatchingLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object b(Object arg) {
        // Kind 0 expects a PlaceholderValue. Any other kind casts to n_2.b_2 and passes it with
        // 't' to o_2.b. The getClass calls throw on null.
        switch (kind) {
            case 0:
                ((PlaceholderValue) arg).getClass();
                return h0_2.a;
            default:
                n_2.b_2 builder = (n_2.b_2) arg;
                builder.getClass();
                o_2.b(builder, 't');
                return h0_2.a;
        }
    }
}
