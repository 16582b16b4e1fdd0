package app.providers2;

import com.google.android.gms.internal.measurement.zg_2;

import tr.Settings;

import zt.Factory;

public final class TracerProvider implements Factory {
	public final Providers providers;

	public TracerProvider(final Providers deps) {
		this.providers = deps;
	}

	/**
	 * Returns the Settings held in the shared bundle, never a new instance.
	 */
	@Override
	public Object get() {
		final Settings instance = this.providers.settings;
		zg_2.a(instance);
		return instance;
	}
}
