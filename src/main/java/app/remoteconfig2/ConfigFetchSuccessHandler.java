/*
 * Success callback for a remote config request, receiving a string paired with the parsed config
 * data. It first clears the fetcher's in-progress flag. When the data half is null it reports
 * FAILED. Otherwise it evaluates the rules against the known signals into the fetcher's cached
 * value, stores the string in settings, sets analytics collection from a config flag and reports
 * SUCCESS.
 */
package app.remoteconfig2;

import android.text.TextUtils;
import app.analytics.AnalyticsTracker;
import app.module.AppModule;
import app.remoteconfig.AppConfig;
import kotlin.Pair;
import kotlin.Unit;
import com.ixtebex.remoteconfig.RemoteConfigData;
import com.ixtebex.settings.SettingsStore;
import kotlin.jvm.functions.Function1;

/**
 * Handles a finished remote config fetch (classId 0, the only one that is created).
 */
public final class ConfigFetchSuccessHandler implements Function1 {
    public final int classId;
    public final Object receiver;
    public final Object argument;

    public ConfigFetchSuccessHandler(Object obj, int i, Object obj2) {
        this.classId = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit;
        int i = this.classId;
        Object obj2 = this.receiver;
        Object obj3 = this.argument;
        switch (i) {
            case 0:
                RemoteConfigFetcher remoteConfigFetcher = (RemoteConfigFetcher) obj2;
                Function1 continuation = (Function1) obj3;
                Pair pair = (Pair) obj;
                pair.getClass();
                String str = (String) pair.getFirst();
                RemoteConfigData remoteConfigData = (RemoteConfigData) pair.getSecond();
                // Cleared on both branches, before the continuation runs, so the next fetch is not
                // skipped.
                remoteConfigFetcher.refreshing = false;
                // A null data half leaves cachedValue and the stored string as they were.
                if (remoteConfigData == null) {
                    continuation.invoke(FetchContract.FetchResult.FAILED);
                    unit = Unit.INSTANCE;
                } else {
                    SignalProperty.Companion companion = SignalProperty.Companion;
                    companion.getClass();
                    // One assignment to the volatile field, so readers see either the whole old
                    // map or the whole new one.
                    remoteConfigFetcher.cachedValue = RuleEvaluator.evaluateRules(remoteConfigData, SignalProperty.keyToProperty);
                    SettingsStore settingsStore = SettingsStore.instance;
                    // The write is skipped when the stored string is the same; TextUtils.equals
                    // also treats two nulls as equal.
                    boolean equals = TextUtils.equals(settingsStore.cachePrefs.getString("remote_config_cache", null), str);
                    if (!equals) {
                        settingsStore.cachePrefs.edit().putString("remote_config_cache", str).apply();
                    }
                    AnalyticsTracker firebaseAnalytics = AppModule.getFirebaseAnalytics();
                    // Inverted flag: collection stays on unless disable_google_analytics is true.
                    // It runs after cachedValue is replaced.
                    boolean z = !AppConfig.getBoolean("disable_google_analytics");
                    firebaseAnalytics.enabled = z;
                    firebaseAnalytics.analytics.setAnalyticsCollectionEnabled(z);
                    continuation.invoke(FetchContract.FetchResult.SUCCESS);
                    unit = Unit.INSTANCE;
                }
                return unit;
            default:
                throw new IllegalArgumentException("classId " + i);
        }
    }
}
