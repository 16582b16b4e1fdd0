package app.providers2;

import com.google.android.gms.internal.measurement.zg_2;

import es.PerfConfigManager;

import zt.Factory;

/**
 * Ignores the Providers it receives; get() always returns the PerfConfigManager singleton.
 */
public final class InstanceProvider implements Factory {
	public InstanceProvider(final Providers deps) {
	}

	@Override
	public Object get() {
		final PerfConfigManager instance = PerfConfigManager.getInstance();
		zg_2.a(instance);
		return instance;
	}
}
