/*
 * Seeds the local app cache in one pass. It reads the bundled popular_apps.json asset into a map
 * and stores each entry as an int in nonLaunchablePrefs. It then lists the launcher activities,
 * passes them to AppCachePrefs.applyChanges with nothing to remove, and finally sets has_cached in
 * commonPrefs. The shared LocalAppTileServer supplies the context, the prefs and the JSON adapter.
 * The body never suspends, so invokeSuspend runs straight through and returns Unit.
 */
package app.callbacks;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import okio.Okio;
import okio.RealBufferedSource;
import okio.Source;

@DebugMetadata(c = "com.ixtebex.promotedtiles.LocalAppTileServer$cacheLocalApps$1", f = "LocalAppTileServer.kt", l = {}, m = "invokeSuspend")
public final class CacheLocalAppsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // Supplies the context, the prefs and the static JSON adapter; create passes this same server
    // to every new instance.
    public final LocalAppTileServer server;

    public CacheLocalAppsCoroutine(LocalAppTileServer localAppTileServer, Continuation<? super CacheLocalAppsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.server = localAppTileServer;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored, and each start gets a fresh instance, so no state carries
        // over between runs.
        return new CacheLocalAppsCoroutine(this.server, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // invoke always runs a new instance made by create, with Unit as its initial result.
        return ((CacheLocalAppsCoroutine) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        try {
            Map map;
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // A failed result passed in is rethrown here, before any asset is opened.
            ResultKt.throwOnFailure(obj);
            LocalAppTileServer localAppTileServer = this.server;
            AppCachePrefs appCachePrefs = localAppTileServer.prefs;
            Context context = localAppTileServer.context;
            Source source = Okio.source(context.getAssets().open("popular_apps.json"));
            RealBufferedSource bufferedSource = new RealBufferedSource(source);
            // On a parse error closeFinally closes the source and the error is rethrown; on
            // success the source is closed just below, so the asset stream is released either way.
            try {
                map = LocalAppTileServer.jsonAdapter.fromJson(bufferedSource);
            } catch (Throwable th2) {
                try {
                    throw th2;
                } finally {
                    CloseableKt.closeFinally(bufferedSource, th2);
                }
            }
            bufferedSource.close();
            // A null parse result becomes an empty map, so the prefs write below is skipped
            // instead of failing.
            if (map == null) {
                map = MapsKt.emptyMap();
            }
            appCachePrefs.getClass();
            if (!map.isEmpty()) {
                SharedPreferences.Editor editorEdit = appCachePrefs.nonLaunchablePrefs.edit();
                Iterator<Map.Entry<String, Object>> it2 = map.entrySet().iterator();
                while (it2.hasNext()) {
                    Map.Entry<String, Object> next = it2.next();
                    String key = next.getKey();
                    Object value = next.getValue();
                    // Each JSON value must be numeric; a non-Number value throws
                    // ClassCastException before apply, so none of the batch is written.
                    editorEdit.putInt(key, ((Number) value).intValue());
                }
                editorEdit.apply();
            }
            PackageManager packageManager = context.getPackageManager();
            List launcherActivities = LocalAppTileServer.queryLauncherActivities(localAppTileServer);
            // Sized to the activity count. Several non-default activities in one package share the
            // single "pkg@" key, so a later one replaces the earlier. Example: default activity
            // Main and extra activity Share in pkg.notes labelled Notes give "pkg.notes" ->
            // "Main!Notes" and "pkg.notes@" -> "Share!Notes".
            HashMap map2 = new HashMap(launcherActivities.size());
            Iterator it3 = launcherActivities.iterator();
            while (it3.hasNext()) {
                ResolveInfo resolveInfo = (ResolveInfo) it3.next();
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                String packageName = activityInfo.packageName;
                String className = activityInfo.name;
                Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(packageName);
                String string = resolveInfo.loadLabel(packageManager).toString();
                ComponentName componentName;
                String strClassName;
                // If there is no launch intent, no component or no class name, the class name is
                // left empty, which matches no named activity, so the entry gets the "@" key.
                if (launchIntentForPackage == null || (componentName = launchIntentForPackage.getComponent()) == null || (strClassName = componentName.getClassName()) == null) {
                    strClassName = "";
                }
                boolean zEquals = strClassName.equals(className);
                // Activities other than the package's default launch activity get an "@" suffix on the key.
                if (!zEquals) {
                    packageName = packageName.concat("@");
                }
                map2.put(packageName, className + "!" + string);
            }
            // EmptySet means nothing is removed in this pass; only additions and overwrites are
            // applied.
            appCachePrefs.applyChanges(map2, EmptySet.INSTANCE);
            // has_cached is written only after both stores are updated; any earlier exception
            // skips it.
            ViewInflater.savePreference(appCachePrefs.commonPrefs, "has_cached", true);
            return Unit.INSTANCE;
        } catch (Throwable th) {
            // Any failure, including an IOException from opening the asset, leaves here unchecked.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
