package analytics.install;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.ixtebex.shortcuts.cleardata.ClearDataActivity;

import app.evnefen.EvneFenActivity;

import app.shortcuts.AppShortcuts;

import keyboard.input.Analytics;

/**
 * Only onActivityCreated does any work; the other lifecycle callbacks are empty.
 */
public class KeyboardApplication extends Application implements Application.ActivityLifecycleCallbacks {
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // These two activities skip analytics init, install sync and shortcut refresh.
        if ((activity instanceof EvneFenActivity) || (activity instanceof ClearDataActivity)) {
            return;
        }
        // This runs on every created activity, so the sync and the shortcut refresh repeat each
        // time one opens. Analytics is initialised before the sync that reports through it.
        Analytics.init();
        Context applicationContext = getApplicationContext();
        InstallAnalytics.sync(applicationContext);
        Context applicationContext2 = getApplicationContext();
        AppShortcuts.refreshShortcuts(applicationContext2);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
    }
}
