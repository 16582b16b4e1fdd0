/*
 * Dagger factory that returns the FirebaseApp held in the shared Providers bundle, throwing
 * through checkNotNullFromProvides if it is null.
 */
package app.providers2;

import dagger.internal.Preconditions;

import com.google.firebase.FirebaseApp;

import dagger.internal.Factory;

public final class ConfigProvider implements Factory {
	public final Providers providers;

	public ConfigProvider(final Providers deps) {
		this.providers = deps;
	}

	@Override
	public Object get() {
		final FirebaseApp instance = this.providers.app;
		Preconditions.checkNotNullFromProvides(instance);
		return instance;
	}
}
