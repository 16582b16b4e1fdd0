package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import app.packages.PackageChangeListener;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Types;

import common.MoshiProvider;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Keeps the cache of installed launcher apps that PromotedTilesController.showLocalApps searches
 * (AppCachePrefs): the first run caches every launcher activity (CacheLocalAppsCoroutine, seeded
 * with the popularity of popular_apps.json), later runs and package changes only apply what
 * changed (RefreshLocalAppsCoroutine). The work runs in the given scope.
 */
public final class LocalAppTileServer implements PackageChangeListener {
    /** Reads popular_apps.json: package name to popularity. */
    public static final JsonAdapter<Map<String, Object>> jsonAdapter =
            MoshiProvider.moshi.adapter(Types.newParameterizedType(Map.class, String.class, Object.class));

    public final Context context;
    public final AppCachePrefs prefs;
    private final CoroutineScope scope;

    public LocalAppTileServer(Context context, CoroutineScope scope) {
        this.context = context;
        this.prefs = new AppCachePrefs(context);
        this.scope = scope;
    }

    /** The launcher activities of the installed apps. */
    public static List<ResolveInfo> queryLauncherActivities(LocalAppTileServer server) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return server.context.getPackageManager().queryIntentActivities(intent, 0);
    }

    /** Caches the launcher apps once, and from then on brings the cache up to date. */
    public void updateLocalApps() {
        boolean cached = prefs.commonPrefs.getBoolean("has_cached", false);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                cached ? new RefreshLocalAppsCoroutine(this, null) : new CacheLocalAppsCoroutine(this, null));
    }

    @Override
    public void onPackageChanged(String action, String pkgName) {
        updateLocalApps();
    }
}
