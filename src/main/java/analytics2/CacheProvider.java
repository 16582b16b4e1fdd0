package analytics2;

import app.module.AppModule;

import java.io.File;

import kotlin.jvm.functions.Function0;

import okhttp3.Cache;

/**
 * Builds the HTTP disk cache behind NetworkHolder.cacheHolder; kind 1 is the only kind. It uses
 * its own directory, since two Cache instances must never share one (AppConfigSupplier already
 * owns okhttp_cache).
 */
public final class CacheProvider implements Function0 {
    /** Upper bound of the cache on disk. */
    public static final long MAX_SIZE_BYTES = 10L * 1024 * 1024;

    public final int kind;

    public CacheProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1:
                File directory = new File(AppModule.getAppContext().getCacheDir(), "http_cache");
                return new Cache(directory, MAX_SIZE_BYTES);
            default:
                throw new IllegalArgumentException("Unknown cache kind " + this.kind);
        }
    }
}
