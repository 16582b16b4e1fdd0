package app.callbacks;

import app.events.KeyboardService;
import app.packages.PackageChangeListener;
import base.CoroutineLauncher;
import coroutines.CoroutineJob;
import coroutines.CoroutineScopes;
import coroutines.MainDispatcher;
import lang.Intrinsics;
import scheduling.BackgroundScheduler;
import scheduling.IoScheduler;

import java.util.LinkedHashSet;

/**
 * Set of installed package names, loaded on the IO scheduler and then updated from package
 * broadcasts.
 */
public final class InstalledAppsCache implements PackageChangeListener {
    public final KeyboardService host;
    public final CoroutineJob scope;
    public LinkedHashSet packages;

    public InstalledAppsCache(KeyboardService host) {
        this.host = host;
        this.packages = new LinkedHashSet();
        BackgroundScheduler mainDispatcher = MainDispatcher.defaultScheduler;
        // Loading starts in the constructor, so the set is empty until the loader fills it.
        this.scope = CoroutineLauncher.launch(CoroutineScopes.create(IoScheduler.INSTANCE), null, null, new InstalledPackagesLoader(this, null), 3);
    }

    @Override
    public final void onPackageChanged(String action, String packageName) {
        if (Intrinsics.areEqual(action, "android.intent.action.PACKAGE_ADDED")) {
            // While the set is empty, add and remove events are ignored, so only a loaded set is
            // patched.
            if (!this.packages.isEmpty()) {
                this.packages.add(packageName);
            }
        } else if (Intrinsics.areEqual(action, "android.intent.action.PACKAGE_REMOVED") && !this.packages.isEmpty()) {
            this.packages.remove(packageName);
        }
    }
}
