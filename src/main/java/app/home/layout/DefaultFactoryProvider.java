package app.home.layout;

import androidx.lifecycle.l1_2;

/**
 * Owners that are not androidx.lifecycle.s_2 fall back to e5.a_2.a_3.b instead of failing.
 */
public final class DefaultFactoryProvider extends pu.m_2 implements ou.a_2 {
    public final Object ownerLazy;

    public DefaultFactoryProvider(au.k_2 ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object a() {
        l1_2 owner = (l1_2) ((au.k_2) this.ownerLazy).getValue();
        androidx.lifecycle.s_2 factoryOwner = owner instanceof androidx.lifecycle.s_2 ? (androidx.lifecycle.s_2) owner : null;
        if (factoryOwner != null) {
            return factoryOwner.f();
        }
        return e5.a_2.a_3.b;
    }
}
