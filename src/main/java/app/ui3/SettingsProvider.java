package app.ui3;

import com.google.android.gms.internal.measurement.e6_2;
import com.google.android.gms.internal.measurement.f6_2;

import java.util.List;
import java.util.Objects;

import so.j0_2;
import so.x0_2;

import androidx.navigation.NavOptions;
import androidx.navigation.NavOptionsBuilderKt;

import kotlin.jvm.functions.Function1;

public final class SettingsProvider implements j0_2 {

    public static final SettingsProvider INSTANCE = new SettingsProvider();

    public static boolean enabled;

    @Override
    public Object zza_2() {
        List list = x0_2.a;
        return ((f6_2) e6_2.y.x.x).c();
    }

    /**
     * Runs init against a fresh q0_2 builder, then copies the builder's fields into a new p0_2.
     */
    public static final NavOptions buildSettings(Function1 init) {
        Objects.requireNonNull(init);
        return NavOptionsBuilderKt.navOptions(init);
    }
}
