package videocache;

import android.content.Context;

import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

import java.io.File;

import app.module.AppModule;

/**
 * The app-wide disk cache for videos, so a video that was played is not downloaded again when it
 * is sent. Only one SimpleCache may use the folder, hence the single lazily created instance.
 */
public final class VideoCache {
    /** Least recently used videos are evicted beyond this size. */
    public static final long MAX_CACHE_BYTES = 100L * 1024L * 1024L;

    private static SimpleCache cache;

    private VideoCache() {
    }

    public static synchronized SimpleCache getCache() {
        if (cache == null) {
            Context context = AppModule.getAppContext();
            cache = new SimpleCache(
                    new File(context.getCacheDir(), "video_cache"),
                    new LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES),
                    new StandaloneDatabaseProvider(context));
        }
        return cache;
    }

    /** Data sources that read through the cache and fetch missing parts over HTTP. */
    public static DataSource.Factory dataSourceFactory() {
        return new CacheDataSource.Factory()
                .setCache(getCache())
                .setUpstreamDataSourceFactory(new DefaultHttpDataSource.Factory())
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }
}
