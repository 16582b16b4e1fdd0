package recognizer;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import app.remoteconfig.AppConfig;

/**
 * The platform speech recognition services voice typing can use, and the checks that pick one of
 * them for a session.
 */
public final class RecognitionComponents {

    /** The recognition service of Speech Services by Google, the system default on recent Android. */
    public static final ComponentName DESH_RECOGNIZER = new ComponentName(
            "com.google.android.tts",
            "com.google.android.apps.speech.tts.googletts.service.GoogleTTSRecognitionService");

    /** The recognition service of the Google app. */
    public static final ComponentName GOOGLE_RECOGNIZER = new ComponentName(
            "com.google.android.googlequicksearchbox",
            "com.google.android.voicesearch.serviceapi.GoogleRecognitionService");

    /**
     * The system permission screens. Text typed there gets no voice alternatives (suggestion
     * spans).
     */
    public static final String[] PERMISSION_PACKAGES = {
            "com.android.permissioncontroller",
            "com.google.android.packageinstaller",
            "com.google.android.permissioncontroller",
            "com.google.android.permission"};

    private RecognitionComponents() {
    }

    /**
     * From Android 12 a recognizer may answer ERROR_INSUFFICIENT_PERMISSIONS although the app holds
     * RECORD_AUDIO, until the app itself has opened the microphone once. The workaround (opening it
     * briefly) is only useful when the app does hold the permission.
     */
    public static boolean isRecordWorkaroundNeeded(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && hasRecordPermission(context);
    }

    /** Reads how the given recognition service stands on this device. */
    public static ComponentStatus getStatus(Context context, ComponentName component) {
        PackageManager pm = context.getPackageManager();
        ServiceInfo info;
        try {
            info = pm.getServiceInfo(component, PackageManager.MATCH_DISABLED_COMPONENTS);
        } catch (PackageManager.NameNotFoundException e) {
            return new ComponentStatus(component, false, false, false, false);
        }
        boolean enabled = info.isEnabled();
        int componentSetting = pm.getComponentEnabledSetting(component);
        if (componentSetting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            enabled = info.applicationInfo.enabled;
        } else if (componentSetting != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
            enabled = false;
        }
        boolean blocked = (info.applicationInfo.flags & ApplicationInfo.FLAG_SUSPENDED) != 0;
        return new ComponentStatus(component, true, enabled, component.equals(getSelected(context)),
                blocked);
    }

    /**
     * Picks the recognition service for a voice session. Unresolved when the app lacks
     * RECORD_AUDIO, or when no known or selected service can run. preferGoogle (or the remote flag
     * "androidsr_default_to_google") puts the Google app's service first; otherwise the service
     * selected in the system settings comes first.
     */
    public static ComponentResolution resolve(Context context, boolean preferGoogle) {
        if (!hasRecordPermission(context)) {
            return ComponentResolution.unresolved(PermissionRequest.Rationale.INSTANCE);
        }
        if ((preferGoogle || AppConfig.getBoolean("androidsr_default_to_google"))
                && isUsable(getStatus(context, GOOGLE_RECOGNIZER))) {
            return ComponentResolution.resolved(GOOGLE_RECOGNIZER);
        }
        ComponentName selected = getSelected(context);
        if (selected != null && isUsable(getStatus(context, selected))) {
            return ComponentResolution.resolved(selected);
        }
        if (isUsable(getStatus(context, GOOGLE_RECOGNIZER))) {
            return ComponentResolution.resolved(GOOGLE_RECOGNIZER);
        }
        if (isUsable(getStatus(context, DESH_RECOGNIZER))) {
            return ComponentResolution.resolved(DESH_RECOGNIZER);
        }
        return ComponentResolution.unresolved(PermissionRequest.RecognizerMissing.INSTANCE);
    }

    private static boolean isUsable(ComponentStatus status) {
        return status.isInstalled() && status.isEnabled() && !status.isBlocked();
    }

    /** The service chosen in the system's voice recognition setting, or null. */
    private static ComponentName getSelected(Context context) {
        String flattened = Settings.Secure.getString(context.getContentResolver(),
                "voice_recognition_service");
        if (flattened == null || flattened.isEmpty()) {
            return null;
        }
        return ComponentName.unflattenFromString(flattened);
    }

    private static boolean hasRecordPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, android.Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }
}
