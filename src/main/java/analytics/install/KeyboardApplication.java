package analytics.install;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import app.feedback.KeyFeedback;
import app.keyboard.state.SymbolRules;
import app.module.AppModule;

import com.ixtebex.settings.SettingsStore;
import com.ixtebex.settings.SettingsTask;

import com.ixtebex.shortcuts.cleardata.ClearDataActivity;

import app.evnefen.EvneFenActivity;

import app.shortcuts.AppShortcuts;

import keyboard.input.Analytics;

/**
 * onCreate fills AppModule and the settings store before anything reads them. Of the activity
 * lifecycle callbacks, only onActivityCreated does any work; the others are empty.
 */
public class KeyboardApplication extends Application implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onCreate() {
        super.onCreate();
        AppModule.init(this);
        SettingsStore store = SettingsStore.instance;
        store.appResources = getResources();
        store.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        store.cachePrefs = getSharedPreferences("settings_cache", MODE_PRIVATE);
        store.inputConfig = new SymbolRules(getResources());
        // The first open is recorded once; retention and analytics params read it.
        if (!store.cachePrefs.contains("first_app_open_time")) {
            store.cachePrefs.edit().putLong("first_app_open_time", System.currentTimeMillis())
                    .putString("first_app_version_name", "17.7.1").putInt("first_app_version_code", store.getCurrentAppVersionCode()).apply();
        }
        // Key presses sound and vibrate through these; init decides from them whether sound is on.
        KeyFeedback.INSTANCE.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        KeyFeedback.INSTANCE.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        store.init(this, null);
        // The SIM country that the analytics params report (sim_country).
        new SettingsTask(0).run();
        registerActivityLifecycleCallbacks(this);
    }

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
