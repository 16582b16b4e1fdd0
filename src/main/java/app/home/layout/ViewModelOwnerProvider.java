package app.home.layout;

import androidx.lifecycle.l1_2;

public final class ViewModelOwnerProvider extends pu.m_2 implements ou.a_2 {
    public final FragmentProvider fragmentProvider;

    public ViewModelOwnerProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final Object a() {
        // Throws ClassCastException if the fragment is not an l1_2.
        return (l1_2) this.fragmentProvider.a();
    }
}
