package app.providers;

import app.module.AppModule;

import functions.Supplier;

import lang.Unit;

/**
 * Kind 0 returns Unit. Any other kind opens the "eccs_pref" preferences in private mode, so
 * AppModule.appContext must be set first.
 */
public final class EccsPrefsProvider implements Supplier {
    public final int kind;

    public EccsPrefsProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                Unit unit = Unit.INSTANCE;
                return unit;
            default:
                return AppModule.getAppContext().getSharedPreferences("eccs_pref", 0);
        }
    }
}
