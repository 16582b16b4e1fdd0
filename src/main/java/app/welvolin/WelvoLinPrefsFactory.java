package app.welvolin;

import core.VarContext;

public final class WelvoLinPrefsFactory implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return VarContext.getAppContext().getSharedPreferences("cricket_score_banner_pref", 0);
    }
}
