/*
 * Resolves the view model's owner by calling the fragment provider and casting the result; the
 * fragment's owner lazy wraps this, so it runs at most once per lazy.
 */
package app.home.layout;

import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelOwnerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final FragmentProvider fragmentProvider;

    public ViewModelOwnerProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        // Throws ClassCastException if the fragment is not a ViewModelStoreOwner.
        return (ViewModelStoreOwner) this.fragmentProvider.invoke();
    }
}
