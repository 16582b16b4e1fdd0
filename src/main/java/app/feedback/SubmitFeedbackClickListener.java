/*
 * Handles the feedback dialog's send button. Invalid input either closes an optional feedback
 * screen outright or shows a toast naming what is missing. Valid input locks the send button, then
 * gathers the selected options, the comment, install and device details and config values into one
 * map. That map is posted to the config's endpoint through the shared Volley queue. Success goes
 * to FeedbackResponseListener and failure to FeedbackCallbacks, both bound to the same activity.
 */
package app.feedback;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.backend.SupabaseHeaders;
import app.language2.KeyboardLayout;
import app.language2.LanguageState;
import app.request.InstanceHolder;
import app.request.JsonRequest;
import app.request.NoRetryPolicy;
import app.request.ValueSupplier;

import com.ixtebex.feedback.ConfigItem;
import com.ixtebex.feedback.FeedbackActivity;
import com.ixtebex.settings.SettingsStore;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

import time.TimeUtils;

import toast.ToastPresenter;

import com.android.volley.Request;

public final class SubmitFeedbackClickListener implements View.OnClickListener {

    public final FeedbackActivity activity;

    public SubmitFeedbackClickListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public final void onClick(View view) {
        FeedbackActivity feedbackActivity = this.activity;
        HashSet<ConfigItem.Option> hashSet = feedbackActivity.selectedOptions;
        int inputLayout = 0;
        // isInputValid decides between the early exits below and the sending path.
        if (!feedbackActivity.isInputValid()) {
            ConfigItem configItem = feedbackActivity.configItem;
            // configItem is a lateinit property, so reading it before the activity sets it throws
            // here. The same check repeats at every read below.
            if (configItem == null) {
                Intrinsics.throwUninitializedPropertyAccessException("configItem");
                throw null;
            }
            // For optional feedback an invalid form counts as skipping, so the screen closes as
            // done without sending anything.
            if (configItem.isOptional()) {
                feedbackActivity.onFeedbackDone();
                feedbackActivity.finish();
                return;
            }
            ConfigItem configItem2 = feedbackActivity.configItem;
            if (configItem2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("configItem");
                throw null;
            }
            String message;
            // Example: with options offered and only a plain option selected, or none, the toast
            // asks for an option or a comment. If any selected option requires a comment, it asks
            // for the comment. With no options offered, only a comment can satisfy the form.
            if (!configItem2.getOptions().isEmpty()) {
                // A comment is demanded only when one of the selected options asks for it.
                message = "Please select an option or provide a comment.";
                for (ConfigItem.Option option : hashSet) {
                    if (option.requiresComment()) {
                        message = "Please provide a comment.";
                        break;
                    }
                }
            } else {
                message = "Please provide a comment.";
            }
            ToastPresenter.showText(message, 0);
            return;
        }
        AlertDialog dialog = feedbackActivity.dialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
        // Disabling and relabelling the send button before the request keeps a second tap from
        // posting the same feedback twice while the first is in flight.
        View button = dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE);
        if (button != null) {
            button.setEnabled(false);
        }
        AlertDialog dialog2 = feedbackActivity.dialog;
        if (dialog2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
        TextView buttonText = dialog2.getButton(android.content.DialogInterface.BUTTON_POSITIVE);
        if (buttonText != null) {
            buttonText.setText("Sending...");
        }
        Map params = MapsKt.createMapBuilder();
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(hashSet, 10));
        for (ConfigItem.Option option : hashSet) {
            arrayList.add(option.getKey());
        }
        params.put("selected_options", arrayList);
        params.put("comment", feedbackActivity.comment);
        SettingsStore settingsStore = SettingsStore.instance;
        params.put("fot", settingsStore.getFirstAppOpenTime());
        long retentionStartTime = settingsStore.getRetentionStartTime();
        // An unset start time is stored as -1 and sent as -1. Otherwise TimeUtils.diffDays gets
        // the start time along with 86400000, the number of milliseconds in a day.
        params.put("dfo", retentionStartTime != -1L ? TimeUtils.diffDays(retentionStartTime, 86400000L) : -1L);
        params.put("language", "hindi");
        params.put("first_app_version_code", settingsStore.getFirstAppVersionCode(0));
        params.put("current_app_version_code", 11771);
        params.put("installation_id", settingsStore.getInstallationId());
        params.put("did", settingsStore.getAndroidId());
        params.put("device_manufacturer", Build.MANUFACTURER);
        params.put("device_model", Build.MODEL);
        params.put("android_sdk", Build.VERSION.SDK_INT);
        params.put("user_uuid", settingsStore.getUniqueId());
        ConfigItem configItem3 = feedbackActivity.configItem;
        if (configItem3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("configItem");
            throw null;
        }
        params.put("source", configItem3.getSource());
        ConfigItem configItem4 = feedbackActivity.configItem;
        if (configItem4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("configItem");
            throw null;
        }
        Map<String, Object> map = configItem4.getExtraParams();
        // Extra params are added after the fixed keys, so they can replace any key written so far,
        // up to source. The config_id and input_layout written next always win.
        params.putAll(map == null ? MapsKt.emptyMap() : map);
        ConfigItem configItem5 = feedbackActivity.configItem;
        if (configItem5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("configItem");
            throw null;
        }
        params.put("config_id", configItem5.getConfigId());
        // The checks run in order: native layout beats handwriting, and both beat Manglish. For
        // example, handwriting mode gives 2 even when Manglish is also active, and no match leaves
        // 0.
        if (LanguageState.INSTANCE.getInputMode() == KeyboardLayout.NATIVE_LAYOUT) {
            inputLayout = 3;
        } else if (LanguageState.INSTANCE.getInputMode() == KeyboardLayout.HANDWRITING) {
            inputLayout = 2;
        } else if (LanguageState.INSTANCE.isManglishActive()) {
            inputLayout = 1;
        }
        // InputLayoutCodes.encode combines the layout code with the native layout type value into
        // the single value that is sent.
        params.put("input_layout", InputLayoutCodes.encode(inputLayout, (int) settingsStore.getNativeLayoutType().getValue()));
        Map builtParams = MapsKt.build(params);
        ConfigItem configItem6 = feedbackActivity.configItem;
        if (configItem6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("configItem");
            throw null;
        }
        String url = configItem6.getEndpoint();
        Object headers = SupabaseHeaders.headers;
        FeedbackResponseListener responseListener = new FeedbackResponseListener(feedbackActivity);
        FeedbackCallbacks errorListener = new FeedbackCallbacks(feedbackActivity);
        // Method 1 is a Volley POST. The body map goes through ValueSupplier kind 0, and
        // ResponseMapper kind 0 reduces the reply to a success with no value.
        Request request = new JsonRequest<>(1, url, new ValueSupplier(0, builtParams), responseListener, errorListener, new ResponseMapper(0), (Map) headers);
        // Allows 10000 ms for the request and does not retry.
        request.setRetryPolicy(new NoRetryPolicy(10000));
        InstanceHolder.FACTORY.getInstance().requestQueue.add(request);
    }
}
