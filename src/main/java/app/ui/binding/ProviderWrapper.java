/*
 * On each get, returns field c of the fs.a_2 held in factory after passing it to zg_2.a; factory
 * must be an fs.a_2.
 */
package app.ui.binding;

import com.google.android.gms.internal.measurement.zg_2;

public final class ProviderWrapper implements zt.a_2 {
    public final Object factory;

    public ProviderWrapper(Object factory) {
        this.factory = factory;
    }

    @Override
    public Object get() {
        sr.b_2<ps.m_2> value = ((fs.a_2) factory).c;
        zg_2.a(value);
        return value;
    }
}
