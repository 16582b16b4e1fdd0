/*
 * Dagger factory that returns the FirebaseInstallationsApi stored in the shared bundle's settings
 * field, throwing through checkNotNullFromProvides when it is null.
 */
package app.providers2;

import dagger.internal.Preconditions;

import com.google.firebase.installations.FirebaseInstallationsApi;

import dagger.internal.Factory;

public final class TracerProvider implements Factory {
	public final Providers providers;

	public TracerProvider(final Providers deps) {
		this.providers = deps;
	}

	@Override
	public Object get() {
		final FirebaseInstallationsApi instance = this.providers.settings;
		Preconditions.checkNotNullFromProvides(instance);
		return instance;
	}
}
