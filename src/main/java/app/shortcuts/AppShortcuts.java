/*
 * Rebuilds the launcher's dynamic app shortcuts from a remote config string that holds a JSON
 * array of shortcut entries. refreshShortcuts hashes the string and compares it with the hash kept
 * in SettingsStore cachePrefs; only when they differ does it parse the entries into
 * ShortcutInfoCompat objects through buildShortcut. Each entry's goto value picks a help web view,
 * a feedback screen or a URL opened with a view intent. One entry that fails validation empties
 * the whole result. An empty result removes all dynamic shortcuts and stores -1 as the hash, the
 * same as a config that is blank or "[]".
 */
package app.shortcuts;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import app.module.AppModule;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.common.ui.WebViewActivity;
import com.ixtebex.feedback.FeedbackActivity;
import com.ixtebex.feedback.ConfigItem;
import com.ixtebex.settings.SettingsStore;

import app.common2.ActivityUtils;
import com.google.gson.Gson;

import logging.ErrorLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.builders.ListBuilder;
import kotlin.text.StringsKt;

import okhttp3.HttpUrl;

import org.json.JSONArray;
import org.json.JSONObject;

import app.remoteconfig.AppConfig;

public final class AppShortcuts {
    /**
     * Shared instance; the static methods keep no state in it.
     */
    public static final AppShortcuts instance = new AppShortcuts();

    /**
     * Builds one shortcut with the same text as both short and long label, an icon taken from this
     * app's package resources, and a single intent; id identifies the shortcut within the dynamic
     * set.
     */
    public static ShortcutInfoCompat buildShortcut(
            Context context, String id, String label, int iconRes, Intent intent) {
        ShortcutInfoCompat.Builder shortcut = new ShortcutInfoCompat.Builder(context, id);
        shortcut.setShortLabel(label);
        shortcut.setLongLabel(label);
        IconCompat icon =
                IconCompat.createWithResource(context.getResources(), context.getPackageName(), iconRes);
        shortcut.setIcon(icon);
        shortcut.setIntents(new Intent[] {intent});
        return shortcut.build();
    }

    public static final void refreshShortcuts(Context context) {
        // Read on every call; an empty value or the literal "[]" skips parsing and falls through
        // to the clearing path below.
        String string = AppConfig.getString2("dynamic_app_shortcut_options_v4");
        if (string.length() != 0) {
            if (!string.equals("[]")) {
                // The string's hashCode is the change marker, so two configs with equal hashes
                // count as unchanged.
                int hashCode = string.hashCode();
                SettingsStore settingsStore = SettingsStore.instance;
                // -1 is both the default for a missing key and the value stored after clearing, so
                // a cleared or never-built state always re-parses the config.
                int storedHash =
                        settingsStore.cachePrefs.getInt("current_dynamic_shortcut_hash", -1);
                // Shortcuts are rebuilt only when the configured options changed.
                if (storedHash == -1 || hashCode != storedHash) {
                    instance.getClass();
                    JSONArray parsedArray;
                    Object object;
                    // A malformed array is caught as a Result.Failure, which the next step maps to
                    // null and so to the empty-list path.
                    try {
                        parsedArray = new JSONArray(string);
                        object = parsedArray;
                    } catch (Throwable th) {
                        object = new Result.Failure(th);
                    }
                    JSONArray jSONArray =
                            (JSONArray) (object instanceof Result.Failure ? null : object);
                    List shortcuts;
                    if (jSONArray != null) {
                        // shortcuts aliases arrayList, so appends show through until a rejection
                        // swaps in EmptyList and breaks out of the loop.
                        ArrayList arrayList = new ArrayList();
                        // Any invalid entry discards the whole list.
                        shortcuts = arrayList;
                        // Entries are handled in array order, so the shortcut list keeps the
                        // config's order.
                        int length = jSONArray.length();
                        for (int index = 0; index < length; index++) {
                            // A non-object element, such as a bare string or number, rejects the
                            // list.
                            JSONObject optJSONObject = jSONArray.optJSONObject(index);
                            if (optJSONObject == null) {
                                shortcuts = EmptyList.INSTANCE;
                                break;
                            }
                            // optString gives an empty string for a missing key, so the blank
                            // check rejects entries without goto; the same holds for label_text
                            // below.
                            String optString = optJSONObject.optString("goto");
                            if (optString == null || StringsKt.isBlank(optString)) {
                                shortcuts = EmptyList.INSTANCE;
                                break;
                            }
                            String optString2 = optJSONObject.optString("label_text");
                            if (optString2 == null || StringsKt.isBlank(optString2)) {
                                shortcuts = EmptyList.INSTANCE;
                                break;
                            }
                            // An unknown or missing icon name keeps the headset default.
                            String optString3 = optJSONObject.optString("icon");
                            int iconRes = R.drawable.ic_support_headset;
                            if (optString3 != null) {
                                // The hash picks a candidate case and equals confirms it, so
                                // another string with a colliding hash still keeps the default;
                                // for example, "icon_off" maps to ic_support_off.
                                switch (optString3.hashCode()) {
                                    case -1390792889:
                                        if (optString3.equals("icon_help")) {
                                            iconRes = R.drawable.ic_support_headset;
                                        }
                                        break;
                                    case -1293558628:
                                        if (optString3.equals("icon_uninstall")) {
                                            iconRes = R.drawable.ic_uninstall_shortcut;
                                        }
                                        break;
                                    case -857713000:
                                        if (optString3.equals("icon_whatsapp")) {
                                            iconRes = R.drawable.ic_support_whatsapp;
                                        }
                                        break;
                                    case -737594199:
                                        if (optString3.equals("icon_off")) {
                                            iconRes = R.drawable.ic_support_off;
                                        }
                                        break;
                                    case 1310972043:
                                        if (optString3.equals("icon_feedback")) {
                                            iconRes = R.drawable.ic_feedback_shortcut;
                                        }
                                        break;
                                }
                            }
                            // The shortcut id is the hash of the entry's JSON text, so an
                            // unchanged entry keeps its id across refreshes and any edit to the
                            // entry gives it a new id.
                            String valueOf = String.valueOf(optJSONObject.toString().hashCode());
                            // goto is matched exactly, including case; anything other than the two
                            // activity names is treated as a URL.
                            if (optString.equals("help_activity")) {
                                // Help entries open WebViewActivity with a fixed title, a help URL
                                // built for the shortcut source and an is_from_shortcut marker;
                                // the configured label is used only for the shortcut itself.
                                Intent intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("title_text", "Help");
                                intent.putExtra(
                                        "url",
                                        ActivityUtils.buildHelpUrl(
                                                context, "shortcut", "shortcut"));
                                intent.putExtra("is_from_shortcut", true);
                                // The same two launch flags are added to every intent built here.
                                intent.addFlags(268435456);
                                intent.addFlags(32768);
                                // Shortcut intents need an action, so MAIN is set explicitly.
                                intent.setAction("android.intent.action.MAIN");
                                arrayList.add(
                                        buildShortcut(context, valueOf, optString2, iconRes, intent));
                            } else if (optString.equals("feedback_activity")) {
                                // A feedback entry without a feedback_config object rejects the
                                // list.
                                JSONObject optJSONObject2 = optJSONObject.optJSONObject("feedback_config");
                                if (optJSONObject2 == null) {
                                    shortcuts = EmptyList.INSTANCE;
                                    break;
                                }
                                // Stays null unless every check below passes, and a null config
                                // afterwards rejects the list.
                                ConfigItem feedbackConfig = null;
                                // post_to, title, description, both button texts, comment_hint,
                                // source and id must all be non-empty; the first empty one skips
                                // the remaining checks.
                                String postTo = optJSONObject2.optString("post_to");
                                if (postTo != null && postTo.length() != 0) {
                                    String title = optJSONObject2.optString("title");
                                    if (title != null && title.length() != 0) {
                                        String description = optJSONObject2.optString("description");
                                        if (description != null && description.length() != 0) {
                                            String positiveText = optJSONObject2.optString("positive_button_text");
                                            if (positiveText != null && positiveText.length() != 0) {
                                                String negativeText = optJSONObject2.optString("negative_button_text");
                                                if (negativeText != null && negativeText.length() != 0) {
                                                    String commentHint = optJSONObject2.optString("comment_hint");
                                                    if (commentHint != null && commentHint.length() != 0) {
                                                        String source = optJSONObject2.optString("source");
                                                        if (source != null && source.length() != 0) {
                                                            String feedbackId = optJSONObject2.optString("id");
                                                            if (feedbackId != null && feedbackId.length() != 0) {
                                                                // feedback_options is required: a missing array
                                                                // leaves options null and rejects the entry, while
                                                                // an empty array yields an empty option list and is
                                                                // accepted.
                                                                JSONArray optionsJson =
                                                                        optJSONObject2.optJSONArray("feedback_options");
                                                                ListBuilder options = null;
                                                                if (optionsJson != null) {
                                                                    ListBuilder optionsBuilder = (ListBuilder) CollectionsKt.createListBuilder();
                                                                    boolean optionsValid = true;
                                                                    int optionCount = optionsJson.length();
                                                                    for (int optionIndex = 0; optionIndex < optionCount; optionIndex++) {
                                                                        // Each option must be an object with a non-empty
                                                                        // title, and needs_comment defaults to false; one
                                                                        // bad option drops them all.
                                                                        JSONObject optionJson = optionsJson.optJSONObject(optionIndex);
                                                                        if (optionJson == null) {
                                                                            optionsValid = false;
                                                                            break;
                                                                        }
                                                                        String optionTitle = optionJson.optString("title");
                                                                        if (optionTitle == null || optionTitle.length() == 0) {
                                                                            optionsValid = false;
                                                                            break;
                                                                        }
                                                                        boolean needsComment =
                                                                                optionJson.optBoolean("needs_comment", false);
                                                                        optionsBuilder.add(
                                                                                new ConfigItem.Option(
                                                                                        ConfigItem.TextResolver.resolve(
                                                                                                context, optionTitle),
                                                                                        needsComment));
                                                                    }
                                                                    // Only a loop that finished without a break
                                                                    // publishes the built list; a break leaves options
                                                                    // null.
                                                                    if (optionsValid) {
                                                                        options = (ListBuilder) CollectionsKt.build(optionsBuilder);
                                                                    }
                                                                }
                                                                if (options != null) {
                                                                    // Only the title, the description and each option
                                                                    // title go through TextResolver; the button texts,
                                                                    // the hint, the source and the id are passed as
                                                                    // given.
                                                                    boolean isResponseOptional =
                                                                            optJSONObject2.optBoolean("is_response_optional", false);
                                                                    String resolvedTitle =
                                                                            ConfigItem.TextResolver.resolve(context, title);
                                                                    String resolvedDescription =
                                                                            ConfigItem.TextResolver.resolve(context, description);
                                                                    feedbackConfig =
                                                                            new ConfigItem(
                                                                                    options,
                                                                                    postTo,
                                                                                    resolvedTitle,
                                                                                    resolvedDescription,
                                                                                    positiveText,
                                                                                    negativeText,
                                                                                    commentHint,
                                                                                    isResponseOptional,
                                                                                    source,
                                                                                    null,
                                                                                    feedbackId,
                                                                                    null);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                if (feedbackConfig == null) {
                                    shortcuts = EmptyList.INSTANCE;
                                    break;
                                }
                                // FeedbackActivity receives the validated config, with the same
                                // launch flags and MAIN action as the help intent.
                                Intent intent2 = new Intent(context, FeedbackActivity.class);
                                intent2.addFlags(268435456);
                                intent2.addFlags(32768);
                                intent2.setAction("android.intent.action.MAIN");
                                // The config travels as a Gson JSON string in the intent extra.
                                intent2.putExtra(
                                        "EXTRA_FEEDBACK_CONFIG_ITEM",
                                        new Gson().toJson(feedbackConfig));
                                arrayList.add(
                                        buildShortcut(context, valueOf, optString2, iconRes, intent2));
                            } else {
                                HttpUrl parsedUrl;
                                try {
                                    // HttpUrl.get throws IllegalArgumentException for text that is
                                    // not an http or https URL; that becomes null here and rejects
                                    // the list.
                                    parsedUrl = HttpUrl.get(optString);
                                } catch (IllegalArgumentException e) {
                                    parsedUrl = null;
                                }
                                if (parsedUrl == null) {
                                    shortcuts = EmptyList.INSTANCE;
                                    break;
                                }
                                // The builder keeps the parsed URL's own path and query, and
                                // parameters are appended after them.
                                HttpUrl.Builder newBuilder = parsedUrl.newBuilder();
                                // Targets accepted by ActivityUtils.isWhatsAppTarget get a
                                // prefilled text query instead of the common parameters.
                                if (ActivityUtils.isWhatsAppTarget(optString)) {
                                    // A missing whatsapp_text_to_add gives empty text. The
                                    // placeholders {installation_id} and {android_id} are replaced
                                    // case-sensitively; for example, "id={installation_id}" with
                                    // installation id abc becomes "id=abc".
                                    String optString5 = optJSONObject.optString("whatsapp_text_to_add");
                                    if (optString5 == null) {
                                        optString5 = "";
                                    }
                                    SettingsStore settingsStore2 = SettingsStore.instance;
                                    String installationId = settingsStore2.getInstallationId();
                                    // A null id throws out of refreshShortcuts, because only the
                                    // final setDynamicShortcuts call sits inside a try.
                                    Objects.requireNonNull(installationId);
                                    String replace = StringsKt.replace(optString5, "{installation_id}", installationId, false);
                                    String androidId = settingsStore2.getAndroidId();
                                    Objects.requireNonNull(androidId);
                                    // addQueryParameter encodes the text, so spaces and symbols in
                                    // the template are escaped in the final URL.
                                    newBuilder.addQueryParameter(
                                            "text",
                                            StringsKt.replace(replace, "{android_id}", androidId, false));
                                    String httpUrl = newBuilder.build().toString();
                                    Intent addFlags = new Intent(
                                            "android.intent.action.VIEW", Uri.parse(httpUrl))
                                            .addFlags(268435456)
                                            .addFlags(32768);
                                    arrayList.add(buildShortcut(
                                            context, valueOf, optString2, iconRes, addFlags));
                                } else {
                                    // Other URLs get the shared parameters from addCommonParams
                                    // plus fixed language and source values, and then open through
                                    // a VIEW intent.
                                    ActivityUtils.addCommonParams(newBuilder);
                                    newBuilder.addQueryParameter("language", "hindi");
                                    newBuilder.addQueryParameter("source", "shortcut");
                                    String httpUrl2 = newBuilder.build().toString();
                                    Intent addFlags2 = new Intent(
                                            "android.intent.action.VIEW", Uri.parse(httpUrl2))
                                            .addFlags(268435456)
                                            .addFlags(32768);
                                    arrayList.add(buildShortcut(
                                            context, valueOf, optString2, iconRes, addFlags2));
                                }
                            }
                        }
                    } else {
                        shortcuts = EmptyList.INSTANCE;
                    }
                    // An empty result covers a parse failure, a zero-length array such as "[ ]",
                    // and any rejected entry.
                    if (shortcuts.isEmpty()) {
                        // If -1 is already stored, the shortcuts were cleared before and nothing
                        // is done.
                        if (settingsStore.cachePrefs.contains("current_dynamic_shortcut_hash")
                                && settingsStore.cachePrefs.getInt(
                                                "current_dynamic_shortcut_hash", -1)
                                        == -1) {
                            return;
                        }
                        // The removal is followed by storing -1, so repeated empty results skip
                        // this work.
                        ShortcutManagerCompat.removeAllDynamicShortcuts(context);
                        settingsStore.cachePrefs.edit().putInt("current_dynamic_shortcut_hash", -1).apply();
                        return;
                    }
                    try {
                        // setDynamicShortcuts replaces the whole dynamic set. The new hash is
                        // saved only after the call succeeds, so a failure leaves the old hash in
                        // place and the next call tries again.
                        ShortcutManagerCompat.setDynamicShortcuts(context, shortcuts);
                        SettingsStore.instance
                                .cachePrefs
                                .edit()
                                .putInt("current_dynamic_shortcut_hash", hashCode)
                                .apply();
                        return;
                    } catch (Exception e) {
                        // Any exception from the set call is logged through ErrorLogger and not
                        // rethrown.
                        ErrorLogger crashReporter =
                                (ErrorLogger) AppModule.getFirebaseCrashlytics();
                        crashReporter.log(e);
                        return;
                    }
                }
                // The hash matches the stored one, so the current shortcuts are left as they are.
                return;
            }
        }
        SettingsStore settingsStore3 = SettingsStore.instance;
        // contains separates a stored -1 from a missing key, whose getInt default is also -1, so
        // the first call with an empty config still clears once.
        if (settingsStore3.cachePrefs.contains("current_dynamic_shortcut_hash")
                && settingsStore3.cachePrefs.getInt("current_dynamic_shortcut_hash", -1) == -1) {
            return;
        }
        // A blank or "[]" config reaches this point, clears all dynamic shortcuts and stores the
        // -1 marker.
        ShortcutManagerCompat.removeAllDynamicShortcuts(context);
        settingsStore3.cachePrefs.edit().putInt("current_dynamic_shortcut_hash", -1).apply();
    }
}
