/*
 * Brings an existing local app cache up to date with the launcher activities installed now. It
 * snapshots the keys of launchablePrefs and gathers entries for launcher activities whose package
 * name is not one of those keys. It also gathers the package names of keys that no activity still
 * backs. Both sets go to AppCachePrefs.applyChanges in one call. The body has no suspension point
 * and returns Unit.
 */
package app.callbacks;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.ixtebex.promotedtiles.LocalAppTileServer$refreshLocalApps$1", f = "LocalAppTileServer.kt", l = {}, m = "invokeSuspend")
public final class RefreshLocalAppsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LocalAppTileServer server;

    public RefreshLocalAppsCoroutine(LocalAppTileServer localAppTileServer, Continuation<? super RefreshLocalAppsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.server = localAppTileServer;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshLocalAppsCoroutine(this.server, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // Each invoke runs a fresh instance from create, starting with Unit.
        return ((RefreshLocalAppsCoroutine) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        String strSubstring;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        LocalAppTileServer localAppTileServer = this.server;
        AppCachePrefs appCachePrefs = localAppTileServer.prefs;
        appCachePrefs.getClass();
        ArrayList arrayList = new ArrayList((Collection) appCachePrefs.launchablePrefs.getAll().keySet());
        // An empty launchable cache ends the refresh with no package query and no write.
        if (arrayList.isEmpty()) {
            return Unit.INSTANCE;
        }
        PackageManager packageManager = localAppTileServer.context.getPackageManager();
        List launcherActivities = LocalAppTileServer.queryLauncherActivities(localAppTileServer);
        HashMap map = new HashMap();
        Iterator itLauncherActivities = launcherActivities.iterator();
        while (itLauncherActivities.hasNext()) {
            ResolveInfo resolveInfo = (ResolveInfo) itLauncherActivities.next();
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            String packageName = activityInfo.packageName;
            String className = activityInfo.name;
            // The package name is matched against whole keys. A package stored only under its "@"
            // key is therefore not seen as cached, and its entries are built again.
            if (!arrayList.contains(packageName)) {
                Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(packageName);
                String string = resolveInfo.loadLabel(packageManager).toString();
                ComponentName componentName;
                String strClassName;
                if (launchIntentForPackage == null || (componentName = launchIntentForPackage.getComponent()) == null || (strClassName = componentName.getClassName()) == null) {
                    strClassName = "";
                }
                boolean zEquals2 = strClassName.equals(className);
                // Activities other than the package's default launch activity get an "@" suffix on the key.
                if (!zEquals2) {
                    packageName = packageName.concat("@");
                }
                map.put(packageName, className + "!" + string);
            }
        }
        // Collect cached packages that no longer have a launcher activity.
        HashSet hashSet = new HashSet();
        appCachePrefs.getClass();
        // The keys are read again here, and the pass below checks each one against the activity
        // list queried above.
        ArrayList arrayList2 = new ArrayList((Collection) appCachePrefs.launchablePrefs.getAll().keySet());
        int size = arrayList2.size();
        for (int i10 = 0; i10 < size; i10++) {
            String str = (String) arrayList2.get(i10);
            if (kotlin.text.StringsKt.contains(str, "@", false)) {
                // Text from the first "@" onward is dropped, so "pkg.notes@" and "pkg.notes" both
                // become pkg.notes; keys without "@" pass through unchanged.
                strSubstring = str.substring(0, kotlin.text.StringsKt.indexOf(str, "@", 0, false));
            } else {
                strSubstring = str;
            }
            Object next = null;
            // A linear scan for any launcher activity of that package; the cost grows with the
            // number of keys times the number of activities.
            Iterator itLauncherActivities2 = launcherActivities.iterator();
            while (itLauncherActivities2.hasNext()) {
                Object candidate = itLauncherActivities2.next();
                if (strSubstring.equals(((ResolveInfo) candidate).activityInfo.packageName)) {
                    next = candidate;
                    break;
                }
            }
            // A package is added only when no launcher activity of it is left. The set holds
            // package names, not the stored keys, and duplicates collapse.
            if (((ResolveInfo) next) == null) {
                hashSet.add(strSubstring);
            }
        }
        // Additions and removals are applied together, and only after both are complete.
        appCachePrefs.applyChanges(map, hashSet);
        return Unit.INSTANCE;
    }
}
