package app.remoteconfig;

import app.module.AppModule;
import app.network.NetworkHolder;
import gw.c_2;
import gw.w_2;
import java.io.File;

/**
 * Supplies one of three values chosen by kind; AppConfig.prefs uses kind 0.
 */
public final class AppConfigSupplier implements ou.a_2 {

    public final int kind;

    public AppConfigSupplier(
            int kind) {
        this.kind = kind;
    }

    @Override
    public final Object a() {
        // Kind 0 gives the app_config preferences, 1 the exp3_group string, and any other kind a
        // newly built client on each call.
        switch (this.kind) {
            case 0:
                return AppModule.getAppContext().getSharedPreferences("app_config", 0);
            case 1:
                return AppConfig.getString2("exp3_group");
            default:
                // Copies the shared client's setup and adds a disk cache.
                File file = new File(AppModule.getAppContext().getCacheDir(), "okhttp_cache");
                w_2 client = (w_2) NetworkHolder.httpClientHolder.getValue();
                client.getClass();
                w_2.a_2 builder = new w_2.a_2(client);
                builder.k = new c_2(file);
                return new w_2(builder);
        }
    }
}
