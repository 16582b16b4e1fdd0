package app.home.layout;

import androidx.lifecycle.l1_2;

public final class ViewModelStoreProvider extends pu.m_2 implements ou.a_2 {
    public final Object ownerLazy;

    public ViewModelStoreProvider(au.k_2 ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object a() {
        // Reads the owner from the shared lazy, so all providers use one owner.
        return ((l1_2) ((au.k_2) this.ownerLazy).getValue()).w();
    }
}
