/*
 * Sends a one-time record of setup-flow progress and the device's keyboard setup to a remote
 * endpoint. sendInstallationData returns early unless the event is one of EvneFenState's ordered
 * events, the first app version code is above a fixed threshold, the remote flag is on, and
 * neither this event nor any later one is already flagged. It then gathers the caller's params,
 * per-keyboard enabled subtypes, experiment groups and device details into one map, queues one
 * request without retries, and flags the event in EvneFenState's preferences.
 */
package app.ralrolor;

import app.remoteconfig.AppConfig;

import app.request.InstanceHolder;
import app.request.JsonObjectRequest;
import app.request.NoRetryPolicy;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import android.net.Uri;

import com.ixtebex.settings.SettingsStore;

import kotlin.collections.builders.MapBuilder;

import java.util.List;
import java.util.Map;

import com.android.volley.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import app.backend.SupabaseHeaders;

import app.common2.ActivityUtils;
import app.common2.EventParams;
import app.common2.RomDetector;

import timber.log.Timber;

public final class EvneFenReporter {

    public static void sendInstallationData(ContextWrapper context, String eventName, EventParams eventParams) {
        try {
            List<String> eventNames = EvneFenState.eventNames;
            int index = eventNames.indexOf(eventName);
            if (index == -1) {
                return;
            }
            if (SettingsStore.instance.getFirstAppVersionCode(0) <= 11222) {
                return;
            }
            // If the flag is disabled, we want to disable the whole flow
            if (!AppConfig.getBoolean("enable_easy_config_data_analytics")) {
                return;
            }
            int count = eventNames.size();
            // Events are ordered steps, so a flag on this step or any later one means this step is
            // already reported. Example: for eccs_enable_step_clicked (index 2) indexes 2 to 6 are
            // checked, and a stored eccs_setup_completed flag stops it.
            for (int i = index; i < count; i++) {
                EvneFenState configState = EvneFenState.InstanceHolder.getInstance();
                SharedPreferences prefs = (SharedPreferences) configState.state.getValue();
                if (prefs.getBoolean(EvneFenState.eventNames.get(i), false)) {
                    // We already have this flag, so we can safely return here
                    return;
                }
            }

            MapBuilder params = new MapBuilder();
            params.putAll((Map) eventParams.getParams());

            List<InputMethodInfo> inputMethods = ActivityUtils.getInputMethods(context);
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            JSONArray enabledKeyboards = new JSONArray();
            int countInPickerCount = 0;
            for (InputMethodInfo imi : inputMethods) {
                JSONObject keyboardObj = new JSONObject();
                keyboardObj.put("id", imi.getId());
                JSONArray enabledSubtypesArray = new JSONArray();
                // The second argument asks for implicitly enabled subtypes as well.
                List<InputMethodSubtype> symbolList = inputMethodManager.getEnabledInputMethodSubtypeList(imi, true);

                int realCount = 0;
                for (InputMethodSubtype symbol : symbolList) {
                    JSONObject symbolObj = new JSONObject();
                    // The auxiliary key is written only when true, so its absence means a regular
                    // subtype.
                    if (symbol.isAuxiliary()) {
                        symbolObj.put("subtype_is_auxiliary", symbol.isAuxiliary());
                    }
                    symbolObj.put(
                            "display_name", symbol.getDisplayName(context, imi.getPackageName(), imi.getServiceInfo().applicationInfo));
                    enabledSubtypesArray.put(symbolObj);
                    if (!symbol.isAuxiliary()) {
                        realCount++;
                    }
                }
                keyboardObj.put("enabled_subtypes", enabledSubtypesArray);
                enabledKeyboards.put(keyboardObj);

                // The two listed voice-input services still appear in enabled_keyboards but add
                // nothing to the picker count.
                if (Intrinsics.areEqual(imi.getId(), "com.google.android.tts/com.google.android.apps.speech.tts.googletts.settings.asr.voiceime.VoiceInputMethodService")
                    || Intrinsics.areEqual(imi.getId(), "com.google.android.googlequicksearchbox/com.google.android.voicesearch.ime.VoiceInputMethodService")
                ) {
                    continue;
                }

                // Each other keyboard adds its non-auxiliary subtype count, with one as the floor.
                // Example: three regular and one auxiliary subtype add 3; zero or one regular
                // subtype adds 1.
                countInPickerCount += realCount > 1 ? realCount : 1;
            }

            SettingsStore settings = SettingsStore.instance;
            params.put("installation_id", settings.getInstallationId());
            // experiment_group and exp1_group are both filled from the same group key.
            params.put("experiment_group", AppConfig.getString2("group"));
            params.put("exp1_group", AppConfig.getString2("group"));
            params.put("exp2_group", AppConfig.getString2("exp2_group"));
            params.put("exp3_group", AppConfig.getString2("exp3_group"));
            params.put("exp4_group", AppConfig.getString2("exp4_group"));
            params.put("language", "hindi");
            params.put("current_app_version_code", 11771);
            params.put("first_app_version_code", settings.getFirstAppVersionCode(0));
            params.put("device_model", Build.MODEL);
            params.put("device_manufacturer", Build.MANUFACTURER);
            params.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
            String customRomVersion = RomDetector.getVersion();
            // A null ROM version becomes an empty string so the key is always present.
            params.put("custom_rom_version", customRomVersion == null ? "" : customRomVersion);
            params.put("count_in_picker", countInPickerCount);
            params.put("enabled_keyboards", enabledKeyboards);
            params.put("os_version_incremental", Build.VERSION.INCREMENTAL);
            params.put("os_display_version", Build.DISPLAY);
            params.put("is_dark_mode", ActivityUtils.isDarkMode(context));

            Map output = params.build();
            // The installation id is URL-encoded before being appended after the eq. filter in the
            // query string.
            String urlString = AppConfig.getString2("easy_config_analytics_url") + "?installation_id=eq."
                    + Uri.encode(settings.getInstallationId());
            Request request = new JsonObjectRequest(2, urlString, output, null, null, (Map) SupabaseHeaders.headers, false);
            request.setRetryPolicy(new NoRetryPolicy(20000));
            request.setTag("EvneFenAnalytics");

            InstanceHolder.FACTORY.getInstance().requestQueue.add(request);
            Timber.Forest.d("Sent data to server");

            // The flag is written as soon as the request is queued, not on a response, so repeat
            // calls for this or earlier events return at the loop above.
            SharedPreferences.Editor editor =
                    ((SharedPreferences) EvneFenState.InstanceHolder.getInstance().state.getValue()).edit();
            if (editor != null) {
                SharedPreferences.Editor updated = editor.putBoolean(eventName, true);
                if (updated != null) {
                    updated.apply();
                }
            }
        } catch (JSONException e) {
            // A JSONException from any put leaves the method as an unchecked throw, so the flag is
            // not written and the exception propagates to the caller.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original exception is thrown unchanged; the
        // method never returns, and its return type only lets callers write throw.
        throw (T) thrown;
    }

}
