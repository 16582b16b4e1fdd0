/*
 * Shows a loading view while the remote config is fetched for the first time, then returns to the
 * content and runs the setup callback. The screen skips the wait when a fetch was already
 * attempted, setup already ran, or there are no defaults. In that case it fetches in the
 * background and finishes at once. Otherwise it waits for the fetch result, with a task also
 * posted on its handler for 8000 ms later.
 */
package app.setup;

import android.os.Handler;
import android.view.View;

import app.evnefen.BackgroundTask;
import app.evnefen.SetupFlowCallback;
import app.module.AppModule;
import app.remoteconfig.AppConfig;
import app.remoteconfig.ConfigCallback;
import app.remoteconfig.RemoteConfigDefaults;
import app.remoteconfig2.FetchContract;
import app.remoteconfig2.RemoteConfigFetcher;

import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.settings.SettingsStore;

import java.util.Map;

public final class SetupScreen {

    public final View contentView;

    public final LazyView loadingView;

    public final SetupFlowCallback callback;

    public final Handler handler;

    public boolean waitingForConfig;

    public SetupScreen(View view, LazyView lazyView, SetupFlowCallback setupFlowCallback) {
        this.contentView = view;
        this.loadingView = lazyView;
        this.callback = setupFlowCallback;
        // The handler is tied to the constructing thread's looper, so the screen must be built on
        // a thread that has one, normally the main thread.
        this.handler = new Handler();
        this.waitingForConfig = true;
        SettingsStore settingsStore = SettingsStore.instance;
        if (settingsStore.prefs.getBoolean("remote_config_fetch_attempted", false) || settingsStore.prefs.getBoolean("keyboard_setup_once", false) || ((Map) RemoteConfigDefaults.defaults).isEmpty()) {
            AppConfig appConfig = AppConfig.INSTANCE;
            FetchContract fetchContract = AppModule.getRemoteConfig();
            ((RemoteConfigFetcher) fetchContract).fetch(new ConfigCallback(0, null));
            finish();
            return;
        }
        view.setVisibility(View.GONE);
        lazyView.inflateView(View.class);
        lazyView.setVisibility(View.VISIBLE);
        // The attempt is recorded before fetching, so a later launch skips the loading view even
        // if this fetch never returns.
        settingsStore.prefs.edit().putBoolean("remote_config_fetch_attempted", true).apply();
        FetchContract fetchContract = AppModule.getRemoteConfig();
        ((RemoteConfigFetcher) fetchContract).fetch(new SetupAndViewCallback(0, this));
        this.handler.postDelayed(new BackgroundTask(2, this), 8000L);
    }

    public final void finish() {
        // Clearing the flag first turns any later fetch result into a no-op. Removing all handler
        // messages cancels the pending delayed task.
        this.waitingForConfig = false;
        this.callback.run();
        this.contentView.setVisibility(View.VISIBLE);
        this.loadingView.setVisibility(View.GONE);
        this.handler.removeCallbacksAndMessages(null);
    }
}
