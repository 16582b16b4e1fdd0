/*
 * A zero-argument function that returns the fragment it was built with; the view model owner lazy
 * calls it to find its owner.
 */
package app.home.layout;

public final class FragmentProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final HomeInputLayoutSelectorFragment fragment;

    public FragmentProvider(HomeInputLayoutSelectorFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment;
    }
}
