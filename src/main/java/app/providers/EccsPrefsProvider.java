/*
 * Supplier chosen by kind: kind 0 does nothing and returns Unit, and any other kind opens the
 * private "eccs_pref" SharedPreferences, which needs AppModule.init to have run.
 */
package app.providers;

import app.module.AppModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EccsPrefsProvider implements Function0 {
    public final int kind;

    public EccsPrefsProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Unit unit = Unit.INSTANCE;
                return unit;
            default:
                return AppModule.getAppContext().getSharedPreferences("eccs_pref", 0);
        }
    }
}
