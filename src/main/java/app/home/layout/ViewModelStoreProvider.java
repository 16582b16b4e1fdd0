/*
 * Gives ViewModelLazy the store that keeps the view model, taken from the shared owner lazy, which
 * is resolved on the first call.
 */
package app.home.layout;

import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Object ownerLazy;

    public ViewModelStoreProvider(kotlin.Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) ((kotlin.Lazy) this.ownerLazy).getValue()).getViewModelStore();
    }
}
