/*
 * Singleton implementing j0_2, with a static helper that assembles a p0_2. buildSettings creates a
 * fresh q0_2, hands it to init.b, and then copies its fields and its base settings' two fields
 * into the result. The two trailing constructor arguments are always -1.
 */
package app.ui3;

import com.google.android.gms.internal.measurement.e6_2;
import com.google.android.gms.internal.measurement.f6_2;

import java.util.List;
import java.util.Objects;

import ou.l_2;

import so.j0_2;
import so.x0_2;

import w7.p0_2;
import w7.q0_2;

public final class SettingsProvider implements j0_2 {

    public static final SettingsProvider INSTANCE = new SettingsProvider();

    public static boolean enabled;

    @Override
    public Object zza_2() {
        List list = x0_2.a;
        return ((f6_2) e6_2.y.x.x).c();
    }

    public static final p0_2 buildSettings(l_2 init) {
        Objects.requireNonNull(init);
        q0_2 builder = new q0_2();
        // The builder's fields are read immediately after this call returns, so only values set
        // during init reach the result.
        init.b(builder);
        boolean isConfidenceEnabled = builder.b;
        boolean isSourceEnabled = builder.c;
        int minConfidence = builder.d;
        boolean isImageIdCacheEnabled = builder.e;
        boolean isStabilizationEnabled = builder.f;
        p0_2.a_2 baseSettings = builder.a;
        return new p0_2(
                isConfidenceEnabled,
                isSourceEnabled,
                minConfidence,
                isImageIdCacheEnabled,
                isStabilizationEnabled,
                baseSettings.a,
                baseSettings.b,
                -1,
                -1);
    }
}
