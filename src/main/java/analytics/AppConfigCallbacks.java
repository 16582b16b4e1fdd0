package analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.eventname.AnalyticsEvent;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import com.facebook.appevents.integrity.SensitiveParamsManager;
import com.facebook.internal.FeatureManager;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import org.json.JSONObject;

import tasks.JsonResultCallback;

import retention.SyncContext;
import retention.SyncHandler;

public final class AppConfigCallbacks implements SyncHandler, ComponentFactory, LibraryVersionComponent.VersionExtractor<Context>, ListenerSet.Event, FeatureManager.Callback {
    @Override
    public final void onSync(long j, JsonResultCallback result, SyncContext sync) {
        // Days 0 to 7, every week up to day 28, and day 30.
        boolean z = true;
        // E.g. 14 and 30 log keyboard_d14 and keyboard_d30, while 9, 29 and 35 do not.
        if (j < 0 || ((j > 7 && (j > 28 || j % 7 != 0)) && j != 30)) {
            z = false;
        }
        if (z) {
            AnalyticsLogger.logEventByName("keyboard_d" + j);
        }
        // The heartbeat is logged on every sync, whatever the day.
        AnalyticsLogger.logEvent(AnalyticsEvent.HEARTBEAT);
        // Always reports success with an empty JSON object.
        result.onResult(new JSONObject());
    }

    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).getClass();
    }

    @Override
    public final void onCompleted(boolean bl) {
        // Rules load only after a successful completion, and only while CrashShield has not
        // flagged this manager.
        if (bl) {
            SensitiveParamsManager.enable();
        }
    }

    @Override
    public final Object create(ComponentContainer trace) {
        TransportRuntime.initialize((Context) trace.get(Context.class));
        return TransportRuntime.getInstance().newFactory(CCTDestination.LEGACY_INSTANCE);
    }

    @Override
    public final String extract(Context activity) {
        ApplicationInfo ai = activity.getApplicationInfo();
        // Empty string when there is no application info.
        return ai != null ? String.valueOf(ai.targetSdkVersion) : "";
    }
}
