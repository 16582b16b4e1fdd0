/*
 * Keeps a set of package names that starts empty. InstalledPackagesLoader fills it in a coroutine
 * on the IO dispatcher, and install and removal broadcasts keep it current afterwards.
 */
package app.callbacks;

import app.events.KeyboardService;
import app.packages.PackageChangeListener;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import java.util.LinkedHashSet;

public final class InstalledAppsCache implements PackageChangeListener {
    public final KeyboardService host;
    public final Job scope;
    public LinkedHashSet packages;

    public InstalledAppsCache(KeyboardService host) {
        this.host = host;
        this.packages = new LinkedHashSet();
        CoroutineDispatcher mainDispatcher = Dispatchers.getDefault();
        // The load starts in the constructor, and the returned Job is stored in scope.
        this.scope = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InstalledPackagesLoader(this, null));
    }

    @Override
    public final void onPackageChanged(String action, String packageName) {
        if (Intrinsics.areEqual(action, "android.intent.action.PACKAGE_ADDED")) {
            // While the set is still empty, add and remove broadcasts are ignored, so changes that
            // arrive before the load finishes are not recorded here. Any other action is always
            // ignored.
            if (!this.packages.isEmpty()) {
                this.packages.add(packageName);
            }
        } else if (Intrinsics.areEqual(action, "android.intent.action.PACKAGE_REMOVED") && !this.packages.isEmpty()) {
            this.packages.remove(packageName);
        }
    }
}
