package app.ui.binding;

import com.google.firebase.inject.Provider;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderWrapper implements Factory {
    public final Object factory;

    public ProviderWrapper(Object factory) {
        this.factory = factory;
    }

    /**
     * factory must be an fs.a_2 or the cast throws. The same value is returned after zg_2.a sees
     * it.
     */
    @Override
    public Object get() {
        Provider<RemoteConfigComponent> value = ((FirebasePerformanceModule) factory).providesRemoteConfigComponent();
        Preconditions.checkNotNullFromProvides(value);
        return value;
    }
}
