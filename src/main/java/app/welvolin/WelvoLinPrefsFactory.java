/*
 * Supplies the app-private SharedPreferences file cricket_score_banner_pref for WelvoLinStore's
 * lazy delegate. Mode 0 is Context.MODE_PRIVATE.
 */
package app.welvolin;

import app.module.AppModule;

public final class WelvoLinPrefsFactory implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return AppModule.getAppContext().getSharedPreferences("cricket_score_banner_pref", 0);
    }
}
