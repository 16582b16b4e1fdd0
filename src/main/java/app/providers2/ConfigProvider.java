package app.providers2;

import com.google.android.gms.internal.measurement.zg_2;

import lq.FirebaseApp;

import zt.Factory;

public final class ConfigProvider implements Factory {
	public final Providers providers;

	public ConfigProvider(final Providers deps) {
		this.providers = deps;
	}

	/**
	 * Returns the FirebaseApp held in the shared bundle, never a new instance.
	 */
	@Override
	public Object get() {
		final FirebaseApp instance = this.providers.app;
		zg_2.a(instance);
		return instance;
	}
}
