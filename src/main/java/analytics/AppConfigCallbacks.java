/*
 * Bundles several independent callbacks. One is a daily sync handler that logs retention
 * milestones and a heartbeat. Another is a completion hook that loads event filter rules. The rest
 * are a factory that delegates to TransportRegistrar and an extractor that reports the app's
 * target SDK version. No state is shared between these methods.
 */
package analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.eventname.AnalyticsEvent;

import com.google.firebase.datatransport.TransportRegistrar;

import rules.EventFilterManager;

import safety.CrashShield;

import media.ListenerRegistry;

import org.json.JSONObject;

import platforminfo.VersionComponent;

import playback.PlaybackListener;

import tasks.JsonResultCallback;

import components.DependencyContainer;
import components.InstanceFactory;

import retention.SyncContext;
import retention.SyncHandler;

import features.FeatureChecker;

public final class AppConfigCallbacks implements SyncHandler, InstanceFactory, VersionComponent.Extractor, ListenerRegistry.Action, FeatureChecker.Listener {
    @Override
    public final void onSync(long j, JsonResultCallback result, SyncContext sync) {
        // Days 0 to 7, every week up to day 28, and day 30.
        boolean z = true;
        // Example: j = 21 is a multiple of 7 within 28 and logs keyboard_d21; j = 29 fails both
        // tests and logs nothing; a negative j never logs.
        if (j < 0 || ((j > 7 && (j > 28 || j % 7 != 0)) && j != 30)) {
            z = false;
        }
        if (z) {
            AnalyticsLogger.logEventByName("keyboard_d" + j);
        }
        // The heartbeat and the empty JSON result are sent on every sync, whether or not a
        // milestone was logged.
        AnalyticsLogger.logEvent(AnalyticsEvent.HEARTBEAT);
        result.onResult(new JSONObject());
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackListener) obj).getClass();
    }

    @Override
    public final void onCompleted(boolean bl) {
        if (bl) {
            EventFilterManager manager = EventFilterManager.INSTANCE;
            // Skipped entirely once CrashShield has recorded EventFilterManager as crashing; any
            // Throwable from loading goes to CrashShield instead of propagating.
            if (!CrashShield.crashingObjects.contains(EventFilterManager.class)) {
                try {
                    EventFilterManager.INSTANCE.loadRules();
                    // Filtering is enabled only when at least one event filter or parameter filter
                    // was loaded.
                    if (EventFilterManager.eventFilters.isEmpty() && EventFilterManager.parameterFilters.isEmpty()) {
                        EventFilterManager.enabled = false;
                        return;
                    }
                    EventFilterManager.enabled = true;
                    return;
                } catch (Throwable e) {
                    CrashShield.handleThrowable(EventFilterManager.class, e);
                    return;
                }
            }
        }
    }

    @Override
    public final Object create(DependencyContainer trace) {
        return TransportRegistrar.b(trace);
    }

    @Override
    public final String extract(Context activity) {
        ApplicationInfo ai = activity.getApplicationInfo();
        // Returns an empty string when no ApplicationInfo is available.
        return ai != null ? String.valueOf(ai.targetSdkVersion) : "";
    }
}
