/*
 * Keeps app-wide settings in one shared instance that holds the application context, two
 * SharedPreferences stores and the in-memory KeyboardSettings. prefs carries user choices such as
 * theme, clipboard and layout, while cachePrefs carries ids, flags, install data and timestamps.
 * init builds KeyboardSettings from the prefs, appResources and inputConfig fields and hands it to
 * KeyFeedback, so methods reading keyboardSettings or KeyFeedback.settings depend on init having
 * run. Setters change the in-memory state, report analytics and then persist, and several getters
 * migrate legacy keys or create and cache an id on first use.
 */
package com.ixtebex.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import analytics.AnalyticsLogger;

import app.module.AppModule;

import clipdata.ClipItem;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.themes.ColorTheme;
import com.ixtebex.themes.Theme;
import com.ixtebex.themes.ThemeRegistry;

import logging.ErrorLogger;
import app.crashreport.CrashlyticsErrorLogger;

import app.eventname.AnalyticsEvent;

import app.feature.VoiceFeatureFlags;

import app.feedback.KeyFeedback;

import app.language2.KeyboardLayout;

import app.language.LayoutVariant;

import app.remoteconfig.AppConfig;

import app.keyboard.state.SymbolRules;

import keyboard.input.Analytics;

import app.common2.ActivityUtils;
import utils.JsonUtils;

import app.voice.VoiceLanguage;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

@SuppressLint({"StaticFieldLeak"})
public final class SettingsStore {
    // The single shared store; static helpers such as recordInstallSource and SettingsTask reach
    // its state through this field.
    public static final SettingsStore instance = new SettingsStore();
    public String androidId;
    public String cachedAdvertisingId;
    public String cachedInstallationId;
    public Context appContext;
    public Resources appResources;
    public SharedPreferences cachePrefs;
    public SymbolRules inputConfig;
    public KeyboardSettings keyboardSettings;
    /** The settings of the suggestion lookups for the current editor (SuggestionController.loadSuggestions). */
    public SettingsValues values;
    public SharedPreferences prefs;
    public String pendingValue = "";
    // UUID of the current keyboard session, read for analytics and request parameters. Its writer
    // is not in the tree yet, so it stays null until one sets it.
    public String sessionUuid;
    // Cache for getWebViewVersionCode: null until its first call, then the resolved code or -1, so
    // a failed lookup is not retried.
    public Long webViewVersionCode = null;
    // Cleared by recordInstallSource once the install source has been stored.
    public boolean needsInstallSync;
    // When true, getCurrentTheme lets the system night mode swap a dark user theme for the auto
    // theme.
    public boolean systemDarkEnabled;

    // Stores the installer and initiating package names in cachePrefs, then mirrors the installer
    // into the Crashlytics custom key install_source. On API 30+ getInstallSourceInfo supplies
    // both names; if it throws NameNotFoundException, or on older APIs, only
    // getInstallerPackageName is used and the initiating name stays null. Needs appContext and
    // cachePrefs set.
    public static void recordInstallSource() {
        SettingsStore store = SettingsStore.instance;
        String installerPackageName;
        String initiatingPackageName = null;
        if (Build.VERSION.SDK_INT >= 30) {
            try {
                InstallSourceInfo installSourceInfo = store.appContext.getPackageManager().getInstallSourceInfo(store.appContext.getPackageName());
                installerPackageName = installSourceInfo.getInstallingPackageName();
                initiatingPackageName = installSourceInfo.getInitiatingPackageName();
            } catch (PackageManager.NameNotFoundException ignored) {
                installerPackageName = store.appContext.getPackageManager().getInstallerPackageName(store.appContext.getPackageName());
            }
        } else {
            installerPackageName = store.appContext.getPackageManager().getInstallerPackageName(store.appContext.getPackageName());
        }
        // Null names get fallbacks: a missing installer is stored as side_loaded and a missing
        // initiating package as unknown, so a sideloaded APK yields install_source=side_loaded.
        store.cachePrefs.edit().putString("installer_package_name", installerPackageName != null ? installerPackageName : "side_loaded").putString("install_initiating_package_name", initiatingPackageName == null ? "unknown" : initiatingPackageName).apply();
        store.needsInstallSync = false;
        // apply() updates the in-memory preferences at once, so this read sees the value just
        // written; a null or empty result is still mapped to unknown.
        String string = store.cachePrefs.getString("installer_package_name", null);
        ErrorLogger crashLogger = AppModule.getFirebaseCrashlytics();
        if (string == null || string.isEmpty()) {
            string = "unknown";
        }
        ((CrashlyticsErrorLogger) crashLogger).crashlytics.setCustomKey("install_source", string);
    }

    // Gives key-press feedback for a view: a vibration through the view and a key sound at the
    // configured soundLevel. It reads KeyFeedback.settings, which init assigns.
    public static void registerView(View view) {
        KeyFeedback keyFeedback = KeyFeedback.INSTANCE;
        keyFeedback.vibrate(view);
        keyFeedback.playKeySound(0, keyFeedback.settings.soundLevel);
    }

    // When the resource flag ignore_keyboard_height_setting is true the user's size multiplier is
    // ignored and a fixed 0.8 is used; otherwise it comes from keyboardSettings.
    public final float getKeyboardHeightMultiplier(Resources resources) {
        if (resources.getBoolean(R.bool.ignore_keyboard_height_setting)) {
            return 0.8f;
        }
        return this.keyboardSettings.keyboardSizeMultiplier;
    }

    // The app's version code; the same constant that collectParams reports as
    // current_app_version_code.
    public final int getCurrentAppVersionCode() {
        return 11771;
    }

    // A non-empty remote override wins over the stored google_advertising_id; with neither, the
    // result is an empty string.
    public final String getAdvertisingId() {
        String string2 = AppConfig.getString2("advertising_id_override");
        if (!TextUtils.isEmpty(string2)) {
            return string2;
        }
        return this.prefs.getString("google_advertising_id", "");
    }

    public final String getAndroidId() {
        // The override value is read but not used here.
        AppConfig.getString2("android_id_override");
        // Reads Settings.Secure ANDROID_ID once and caches it in androidId; a null or empty cache
        // is queried again on the next call.
        if (TextUtils.isEmpty(this.androidId)) {
            this.androidId = Settings.Secure.getString(this.appContext.getContentResolver(), "android_id");
        }
        return this.androidId;
    }

    // Resolves the theme to draw. High-contrast mode wins and returns the stored high-contrast
    // theme, defaulting to the first registry entry. Otherwise the user's theme is kept unless it
    // is dark, systemDarkEnabled is on and the system is in night mode; then API 29+ gets the auto
    // theme itself and older APIs get the auto theme's dark variant.
    public final Theme getCurrentTheme() {
        if (this.prefs.getBoolean("high_contrast_mode", false)) {
            return ThemeRegistry.findTheme(this.prefs.getString("high_contrast_theme", ThemeRegistry.highContrastThemes.get(0).getId()));
        }
        Theme value = this.keyboardSettings.theme;
        if (value.isDarkTheme() && this.systemDarkEnabled) {
            // Masks uiMode with UI_MODE_NIGHT_MASK (48); 32 is UI_MODE_NIGHT_YES.
            int currentThemeMode = this.appContext.getResources().getConfiguration().uiMode & 48;
            if (currentThemeMode == 32) {
                if (Build.VERSION.SDK_INT >= 29) {
                    return ThemeRegistry.getAutoTheme();
                }
                value = ThemeRegistry.getAutoTheme().darkVariant;
            }
        }
        return value;
    }

    // Reads the layout from default_input_layout, migrating the legacy boolean is_handwriting: the
    // old key is always removed, and only a true value is copied as HANDWRITING's int value.
    // Example: is_handwriting=true becomes default_input_layout=HANDWRITING and returns
    // HANDWRITING; is_handwriting=false is just removed and later calls fall through to the
    // default layout.
    public final KeyboardLayout getDefaultInputLayout() {
        int value;
        if (this.prefs.contains("default_input_layout")) {
            return KeyboardLayout.fromValue(this.prefs.getInt("default_input_layout", KeyboardLayout.getDefault().getValue()));
        }
        if (this.prefs.contains("is_handwriting")) {
            boolean z = this.prefs.getBoolean("is_handwriting", false);
            SharedPreferences.Editor remove = this.prefs.edit().remove("is_handwriting");
            if (z) {
                value = KeyboardLayout.HANDWRITING.getValue();
                remove.putInt("default_input_layout", value);
            }
            remove.apply();
            return z ? KeyboardLayout.HANDWRITING : KeyboardLayout.getDefault();
        }
        return KeyboardLayout.getDefault();
    }

    // Parses the JSON list of longs that setLastConsumedRecents writes; a missing key parses as
    // "[]", an empty list.
    public final ArrayList<Long> getLastConsumedRecents() {
        return JsonUtils.longListConverter.fromJson(this.prefs.getString("last_consumed_recents_v2", "[]"), new RecentsTypeToken());
    }

    // A stored ALT_1 is reported as PRIMARY unless the NATIVE_LAYOUT_ALT_1 voice feature is
    // supported; the stored value itself is left unchanged, and a missing value defaults to
    // PRIMARY.
    public final LayoutVariant getNativeLayoutType() {
        LayoutVariant fromValueOrDefault = LayoutVariant.fromValueOrDefault(this.prefs.getLong("native_layout_type", LayoutVariant.PRIMARY.getValue()));
        return (fromValueOrDefault != LayoutVariant.ALT_1 || VoiceFeatureFlags.isSupported(VoiceFeatureFlags.VoiceFeature.NATIVE_LAYOUT_ALT_1)) ? fromValueOrDefault : LayoutVariant.PRIMARY;
    }

    // Picks the retention start time in milliseconds by priority: a remote day override, then a
    // cached retention_start_time, then first_app_open_time, then the package's firstInstallTime.
    // The last two are written back as retention_start_time so later calls stop at the cache; -1
    // means no source was available.
    public final long getRetentionStartTime() {
        PackageInfo packageInfo;
        long c10 = AppConfig.getLong("day_from_first_open_override");
        if (c10 != -1) {
            // The override counts days back from now and is not cached: an override of 3 gives now
            // minus 259,200,000 ms.
            return System.currentTimeMillis() - TimeUnit.DAYS.toMillis(c10);
        }
        long j10 = this.cachePrefs.getLong("retention_start_time", -1L);
        if (j10 != -1) {
            return j10;
        }
        long j11 = this.cachePrefs.getLong("first_app_open_time", 0L);
        if (j11 > 0) {
            this.cachePrefs.edit().putLong("retention_start_time", j11).apply();
            return j11;
        }
        try {
            packageInfo = this.appContext.getPackageManager().getPackageInfo(this.appContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException unused) {
            packageInfo = null;
        }
        if (packageInfo == null) {
            return -1L;
        }
        this.cachePrefs.edit().putLong("retention_start_time", packageInfo.firstInstallTime).apply();
        return packageInfo.firstInstallTime;
    }

    // Returns a stable random UUID kept in prefs. An id still in cachePrefs is moved to prefs and
    // removed from the cache, so it survives unchanged; only when neither store has one is a new
    // UUID made and saved.
    public final String getUniqueId() {
        String string = this.cachePrefs.getString("unique_id", null);
        if (string != null) {
            this.prefs.edit().putString("unique_id", string).apply();
            this.cachePrefs.edit().remove("unique_id").apply();
            return string;
        }
        String string2 = this.prefs.getString("unique_id", null);
        if (string2 != null) {
            return string2;
        }
        String uuid = UUID.randomUUID().toString();
        this.prefs.edit().putString("unique_id", uuid).apply();
        return uuid;
    }

    public final String getInstallationId() {
        // The override value is read but not used here.
        AppConfig.getString2("installation_id_override");
        // Existing ids are found only under this exact key, so changing the key would generate a
        // new id.
        String string = this.cachePrefs.getString("intallation_id", null);
        if (string != null) {
            return string;
        }
        String installationId = UUID.randomUUID().toString();
        this.cachePrefs.edit().putString("intallation_id", installationId).apply();
        return installationId;
    }

    // Parses the single ClipItem saved under syrelor_main; when the key is missing, null is passed
    // to the converter.
    public final ClipItem getSyreLorMain() {
        return JsonUtils.clipConverter.fromJson(this.cachePrefs.getString("syrelor_main", null), new SyreLorTypeToken());
    }

    // This and getRecentClipboard default to "[]", so a missing key parses to an empty list; the
    // type token keeps the ArrayList<ClipItem> generic type for the converter.
    public final ArrayList<ClipItem> getPinnedClipboard() {
        return JsonUtils.clipConverter.fromJson(this.prefs.getString("pinned_clipboard", "[]"), new PinnedClipboardTypeToken());
    }

    public final ArrayList<ClipItem> getRecentClipboard() {
        return JsonUtils.clipConverter.fromJson(this.prefs.getString("recent_clipboard", "[]"), new RecentClipboardTypeToken());
    }

    // Returns consent_not_set until a value has been stored under new_consent.
    public final String getConsentState() {
        return this.prefs.getString("new_consent", "consent_not_set");
    }

    // Zero means no first-open time was recorded; getRetentionStartTime treats it the same way.
    public final long getFirstAppOpenTime() {
        return this.cachePrefs.getLong("first_app_open_time", 0L);
    }

    // The caller's argument is returned when no first version code was stored.
    public final int getFirstAppVersionCode(int i10) {
        return this.cachePrefs.getInt("first_app_version_code", i10);
    }

    // Finds the active WebView package and returns its version code, caching the result in
    // webViewVersionCode. API 26+ uses WebView.getCurrentWebViewPackage; older versions call
    // WebViewFactory.getLoadedPackageInfo by reflection, and if that yields nothing the package
    // name is resolved and looked up in PackageManager. Reflection failures are swallowed and
    // leave packageInfo null.
    public final long getWebViewVersionCode() {
        Long l10 = this.webViewVersionCode;
        if (l10 != null) {
            return l10;
        }
        Context applicationContext = this.appContext.getApplicationContext();
        PackageInfo packageInfo = null;
        if (Build.VERSION.SDK_INT >= 26) {
            packageInfo = WebView.getCurrentWebViewPackage();
        } else {
            try {
                packageInfo = (PackageInfo) Class.forName("android.webkit.WebViewFactory").getMethod("getLoadedPackageInfo", new Class[0]).invoke((Object) null, new Object[0]);
            } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException unused) {
            }
        }
        if (packageInfo == null) {
            // Resolves the WebView package name through hidden framework classes.
            try {
                String webViewPackageName = Build.VERSION.SDK_INT <= 23 ? (String) Class.forName("android.webkit.WebViewFactory").getMethod("getWebViewPackageName", new Class[0]).invoke((Object) null, new Object[0]) : (String) Class.forName("android.webkit.WebViewUpdateService").getMethod("getCurrentWebViewPackageName", new Class[0]).invoke((Object) null, new Object[0]);
                if (webViewPackageName != null) {
                    try {
                        packageInfo = applicationContext.getPackageManager().getPackageInfo(webViewPackageName, 0);
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                }
            } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException ignored2) {
            }
        }
        // -1 covers both an unresolved package and any provider other than
        // com.google.android.webview; API 28+ reads the long version code, older APIs the int one.
        if (packageInfo == null) {
            this.webViewVersionCode = -1L;
        } else if (!"com.google.android.webview".equals(packageInfo.packageName)) {
            this.webViewVersionCode = -1L;
        } else if (Build.VERSION.SDK_INT >= 28) {
            this.webViewVersionCode = Long.valueOf(packageInfo.getLongVersionCode());
        } else {
            this.webViewVersionCode = Long.valueOf(packageInfo.versionCode);
        }
        return this.webViewVersionCode.longValue();
    }

    // Muted when either the remote flag easy_config_audio_muted or the local
    // mute_easy_config_tutorial is true.
    public final Boolean isEvneFenAudioMuted() {
        if (!AppConfig.getBoolean("easy_config_audio_muted")) {
            if (!this.cachePrefs.getBoolean("mute_easy_config_tutorial", false)) {
                return false;
            }
        }
        return true;
    }

    // Checks a flag written by markFlag. A key holding another type makes getInt throw
    // ClassCastException; that key is removed and the flag reads as unset, so only an int equal to
    // the app version code counts.
    public final boolean isFlagSet(String str) {
        int i10;
        try {
            i10 = this.cachePrefs.getInt(str, -1);
        } catch (ClassCastException unused) {
            this.cachePrefs.edit().remove(str).apply();
            i10 = -1;
        }
        // A set flag is stored as this marker value.
        return i10 == 11771;
    }

    // True if either the install_sync_ongoing_or_success marker or the install_referrer_sync
    // marker is set.
    public final boolean isInstallSyncDone() {
        return this.cachePrefs.getBoolean("install_sync_ongoing_or_success", false) || this.cachePrefs.getBoolean("install_referrer_sync", false);
    }

    // Applies a one-shot request first: if auto_enable_manglish_on_next_open is present it is
    // removed, and only a true value switches manglish_mode on. A false request leaves
    // manglish_mode as it was; with no stored mode the result is true.
    public final boolean isManglishMode() {
        if (this.prefs.contains("auto_enable_manglish_on_next_open")) {
            if (this.prefs.getBoolean("auto_enable_manglish_on_next_open", false)) {
                this.prefs.edit().putBoolean("manglish_mode", true).apply();
            }
            this.prefs.edit().remove("auto_enable_manglish_on_next_open").apply();
        }
        return this.prefs.getBoolean("manglish_mode", true);
    }

    // Needs both the native voice mode in keyboardSettings and the remote use_desh_asr flag.
    public final boolean isNativeAsrEnabled() {
        return this.keyboardSettings.voiceMode == VoiceLanguage.NATIVE && AppConfig.getBoolean("use_desh_asr");
    }

    // Writes the marker int that isFlagSet looks for, the same number getCurrentAppVersionCode
    // returns.
    public final void markFlag(String str) {
        this.cachePrefs.edit().putInt(str, 11771).apply();
    }

    // Stores a boolean, not the int marker; isFlagSet on such a key hits its ClassCastException
    // path and deletes it.
    public final void markTrueFlag(String str) {
        this.cachePrefs.edit().putBoolean(str, true).apply();
    }

    // Records which keyboard was in use before this one and reports it as an analytics property.
    // With a cached value and z false it only re-reports it; otherwise the keyboard is looked up
    // again, with null or this app's own package stored as UNKNOWN, and its subtype is saved
    // beside it.
    public final void savePreviousKeyboard(boolean z) {
        // The reported property value is cut to 36 characters.
        if (this.cachePrefs.getString("previous_keyboard", null) != null && !z) {
            String string = this.cachePrefs.getString("previous_keyboard", null);
            // A 40-character package name is reported as its first 36 characters, while the stored
            // value stays whole.
            AnalyticsLogger.setPreferenceProperty("previous_keyboard", string.length() > 36 ? string.substring(0, 36) : string);
            return;
        }
        Context context = this.appContext;
        String previousKeyboard = ActivityUtils.getPreviousKeyboard(context);
        if (previousKeyboard == null || previousKeyboard.equals(context.getPackageName())) {
            previousKeyboard = "UNKNOWN";
        }
        String previousSubtype = ActivityUtils.getKeyboardSubtype(this.appContext, previousKeyboard);
        this.cachePrefs.edit().putString("previous_keyboard", previousKeyboard).apply();
        String string = this.cachePrefs.getString("previous_keyboard", null);
        AnalyticsLogger.setPreferenceProperty("previous_keyboard", string.length() > 36 ? string.substring(0, 36) : string);
        this.cachePrefs.edit().putString("previous_keyboard_subtype", previousSubtype).apply();
    }

    // Reports the new emoji_row value as "true" or "false" to two analytics events before storing
    // it in prefs.
    public final void setVelreNixEnabled(boolean z) {
        String valueOf = String.valueOf(z);
        AnalyticsLogger.logEventWithItem(AnalyticsEvent.SETTINGS, "emoji_row", valueOf);
        AnalyticsLogger.logEventTo(AnalyticsEvent.EMOJI_ROW_SETTING_CHANGED, valueOf);
        this.prefs.edit().putBoolean("emoji_row", z).apply();
    }

    // Returns early when the stored value already matches, so repeated calls, such as the one from
    // setTheme, log no duplicate events.
    public final void setHighContrastMode(boolean z) {
        if (this.prefs.getBoolean("high_contrast_mode", false) == z) {
            return;
        }
        String valueOf = String.valueOf(z);
        AnalyticsLogger.logEventWithItem(AnalyticsEvent.SETTINGS, "high_contrast_mode", valueOf);
        AnalyticsLogger.logEventTo(AnalyticsEvent.HIGH_CONTRAST_MODE_CHANGED, valueOf);
        this.prefs.edit().putBoolean("high_contrast_mode", z).apply();
    }

    // keyBorder is updated in memory before the THEME_CHANGED event so the reported name reflects
    // the new state: theme Dark with z true is reported as Dark-bordered. The preference is
    // written last.
    public final void setKeyBorderEnabled(boolean z) {
        this.keyboardSettings.keyBorder = z;
        String valueOf = String.valueOf(z);
        AnalyticsLogger.logEventWithItem(AnalyticsEvent.SETTINGS, "key_border", valueOf);
        AnalyticsLogger.logEvent(z ? AnalyticsEvent.KEY_BORDER_ENABLED : AnalyticsEvent.KEY_BORDER_DISABLED);
        Theme currentTheme = getCurrentTheme();
        boolean z10 = this.keyboardSettings.keyBorder;
        String format = z10 ? "-bordered" : "";
        String[] strArr = {"name", currentTheme.getName() + format};
        AnalyticsEvent analyticsEvent = AnalyticsEvent.THEME_CHANGED;
        Analytics.track(analyticsEvent, strArr);
        this.prefs.edit().putBoolean("key_border", z).apply();
    }

    public final void setLastConsumedRecents(ArrayList<Long> arrayList) {
        this.prefs.edit().putString("last_consumed_recents_v2", JsonUtils.longListConverter.toJson(arrayList, new RecentsSaveTypeToken().getType())).apply();
    }

    // Sets the theme in memory, reports it by name with a -bordered suffix when key borders are
    // on, and persists it by kind. Ids without high-contrast- go to theme_selected; high-contrast
    // ids go to high_contrast_theme, with events only when the id changes. The last line then
    // turns high-contrast mode on for a high-contrast id and off otherwise, so getCurrentTheme
    // follows the new choice.
    public final void setTheme(Theme theme) {
        this.keyboardSettings.theme = theme;
        boolean isKeyBorderEnabled = this.keyboardSettings.keyBorder;
        String format = isKeyBorderEnabled ? "-bordered" : "";
        String[] strArr = {"name", theme.getName() + format};
        
        AnalyticsEvent analyticsEvent = AnalyticsEvent.SETTINGS;
        AnalyticsLogger.logEventWithItem(analyticsEvent, "ThemeSelected", strArr[1]);
        AnalyticsEvent analyticsEvent2 = AnalyticsEvent.THEME_CHANGED;
        AnalyticsLogger.logEventWithItem(analyticsEvent2, null, strArr[1]);
        Analytics.track(analyticsEvent2, strArr);
        
        SettingsStore store = SettingsStore.instance;
        if (!StringsKt.contains(theme.getId(), "high-contrast-", false)) {
            SharedPreferences.Editor editor = this.prefs.edit();
            String id = theme.getId();
            // The id is stored Base64-encoded with flag 0 (Base64.DEFAULT), so readers of
            // theme_selected must decode it.
            editor.putString("theme_selected", Base64.encodeToString(id.getBytes(), 0)).apply();
        } else {
            String id2 = theme.getId();
            String id3 = ThemeRegistry.highContrastThemes.get(0).getId();
            // The current id defaults to the first high-contrast theme, as in getCurrentTheme, so
            // choosing that theme when nothing is stored writes nothing.
            if (!store.prefs.getString("high_contrast_theme", id3).equals(id2)) {
                AnalyticsLogger.logEventWithItem(analyticsEvent, "high_contrast_theme", id2);
                AnalyticsLogger.logEventTo(AnalyticsEvent.HIGH_CONTRAST_THEME_CHANGED, id2);
                store.prefs.edit().putString("high_contrast_theme", id2).apply();
            }
        }
        store.setHighContrastMode(StringsKt.contains(theme.getId(), "high-contrast-", false));
    }

    // Stores the current wall-clock time in milliseconds as last_active_at.
    public final void updateLastActiveTime() {
        this.cachePrefs.edit().putLong("last_active_at", System.currentTimeMillis()).apply();
    }

    // Builds KeyboardSettings from the current prefs, appResources and inputConfig fields, so
    // those must be set beforehand, and shares it with KeyFeedback. Key sound is enabled only when
    // soundOnKeyPress is on and the ringer is in normal mode (RINGER_MODE_NORMAL, 2).
    public final void init(Context context, EditorState keyboardState) {
        KeyFeedback keyFeedback = KeyFeedback.INSTANCE;
        this.appContext = context.getApplicationContext();
        try {
            KeyboardSettings keyboardSettings = new KeyboardSettings(context.getApplicationContext(), this.prefs, this.appResources, this.inputConfig, keyboardState);
            this.keyboardSettings = keyboardSettings;
            keyFeedback.settings = keyboardSettings;
            KeyboardSettings keyboardSettings2 = this.keyboardSettings;
            boolean z = keyboardSettings2 != null && keyboardSettings2.soundOnKeyPress && keyFeedback.audioManager != null && keyFeedback.audioManager.getRingerMode() == 2;
            keyFeedback.soundEnabled = z;
        } catch (Throwable th) {
            KeyboardSettings keyboardSettings3 = this.keyboardSettings;
            keyFeedback.settings = keyboardSettings3;
            boolean z2 = keyboardSettings3 != null && keyboardSettings3.soundOnKeyPress && keyFeedback.audioManager != null && keyFeedback.audioManager.getRingerMode() == 2;
            keyFeedback.soundEnabled = z2;
            throw th;
        }
    }
    
}
