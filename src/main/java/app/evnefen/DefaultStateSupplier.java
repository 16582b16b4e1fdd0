package app.evnefen;

import au.h0_2;

import m1.a0_2;

import q0.b0_2;

/**
 * Returns Unit or a default state object, depending on the type.
 */
public final class DefaultStateSupplier implements ou.a_2 {
    public final int type;

    public DefaultStateSupplier(int type) {
        this.type = type;
    }

    /**
     * Type 0 returns h0_2.a; any other type builds a new b0_2 on every call.
     */
    @Override
    public final Object a(){
        switch (type) {
        case 0:
            return h0_2.a;
        default:
            return new b0_2(a0_2.g, null);
        }
    }
}
