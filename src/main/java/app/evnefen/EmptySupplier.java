package app.evnefen;

import au.h0_2;

/**
 * Function that returns Unit for every type.
 */
public final class EmptySupplier implements ou.a_2 {
    public final int type;

    public EmptySupplier(int type) {
        this.type = type;
    }

    /**
     * Both branches return h0_2.a, so type does not change the result.
     */
    @Override
    public final Object a(){
        switch (type) {
        case 0:
            return h0_2.a;
        default:
            return h0_2.a;
        }
    }
}
