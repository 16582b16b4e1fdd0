package app.welvolin;

import core.VarContext;

public final class WelvoLinPrefsFactory implements ou.a_2 {
    @Override
    public final Object a() {
        return VarContext.getAppContext().getSharedPreferences("cricket_score_banner_pref", 0);
    }
}
