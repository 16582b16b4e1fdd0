/*
 * Dagger factory that returns the ConfigResolver instance; the Providers argument is ignored, and
 * a null instance throws through checkNotNullFromProvides.
 */
package app.providers2;

import dagger.internal.Preconditions;

import com.google.firebase.perf.config.ConfigResolver;

import dagger.internal.Factory;

public final class InstanceProvider implements Factory {
	public InstanceProvider(final Providers deps) {
	}

	@Override
	public Object get() {
		final ConfigResolver instance = ConfigResolver.getInstance();
		Preconditions.checkNotNullFromProvides(instance);
		return instance;
	}
}
