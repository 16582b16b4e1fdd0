package app.home.layout;

/**
 * Supplies this fragment itself as the owner its view model comes from.
 */
public final class FragmentProvider extends pu.m_2 implements ou.a_2 {
    public final HomeInputLayoutSelectorFragment fragment;

    public FragmentProvider(HomeInputLayoutSelectorFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        return fragment;
    }
}
