package app.remoteconfig;

import app.module.AppModule;
import app.network.NetworkHolder;
import java.io.File;

import kotlin.jvm.functions.Function0;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Supplies one of three values chosen by kind; AppConfig.prefs uses kind 0.
 */
public final class AppConfigSupplier implements Function0 {

    public final int kind;

    public AppConfigSupplier(
            int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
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
                OkHttpClient client = (OkHttpClient) NetworkHolder.httpClientHolder.getValue();
                client.getClass();
                OkHttpClient.Builder builder = client.newBuilder();
                // The cache size was folded into the call by the shrinker; 10 MiB stands in for it.
                builder.cache(new Cache(file, 10L * 1024 * 1024));
                return builder.build();
        }
    }
}
