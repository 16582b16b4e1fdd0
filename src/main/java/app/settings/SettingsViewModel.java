/*
 * SettingsViewModel reads and writes keyboard settings by string key, using the shared
 * SettingsStore.instance. That store keeps raw SharedPreferences (prefs) and a KeyboardSettings
 * object of cached fields (keyboardSettings). Boolean reads come either from prefs with a per-key
 * default or from a cached field, and int reads follow the same split. setSetting dispatches on
 * the runtime type of the value, logs analytics, updates the in-memory field where one exists, and
 * persists to prefs. Only after a successful write does it post a SettingChangedEvent to
 * settingsChanges, so UI observers learn which key changed.
 */
package app.settings;

import static app.eventname.AnalyticsEvent.*;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import analytics.AnalyticsLogger;
import app.common2.MainThreadUtils;
import app.remoteconfig2.Flow;
import app.eventname.AnalyticsEvent;
import app.events.KeyboardService;
import app.feedback.KeyFeedback;
import app.remoteconfig.AppConfig;
import app.callbacks.ViewInflater;
import com.clusterdev.hindikeyboard.R;
import com.ixtebex.handwriting.HandwritingCanvas;
import com.ixtebex.settings.KeyboardSettings;
import com.ixtebex.settings.SeekBarSettings;
import com.ixtebex.settings.SettingsStore;
import image.decode.Assertions;
import image.decode.ErrorLogger;
import keyboard.input.Analytics;
import stickers.config.StickerConfig;
import stickers.config.StickerConfigRepository;
import com.ixtebex.settings.VibrationLevels;

import kotlin.collections.SetsKt;

import java.util.Collection;
import java.util.Set;

public final class SettingsViewModel extends AndroidViewModel {

    /**
     * Boolean and int keys are listed together here. Being in this set does not mean every method
     * below handles the key: for example, "theme_selected" reaches the default branch of
     * getBooleanSetting, getIntSetting and setSetting, where each logs "Unknown key".
     */
    public static final Set<String> settingKeys = SetsKt.setOf(new String[]{"vibrate", "insert_space", "auto_replace", "show_chooser_menu_on_language_toggle", "revert_word", "smart_prediction", "next_word_suggestions", "sound", "key_border", "number_row", "long_press_for_symbols", "sticker_suggestions", "popup_on", "emoji_row", "pref_key_use_double_space_period", "single_tap_poornaviram", "gesture_input_enabled", "spell_check_enabled", "pref_space_track_pad", "pref_delete_swipe", "pref_native_number_primary", "auto_cap", "show_cricket_score_banner", "vibrate_level", "sound_level", "keyboard_size_multiplier", "keyboard_size", "key_font_size_multiplier", "longpress_timeout", "keyboard_bottom_padding", "default_input_layout", "native_layout_type", "voice_mode", "english_voice_mode", "theme_selected", "high_contrast_theme", "high_contrast_mode", "manglish_mode", "auto_enable_manglish_on_next_open", "show_whatsapp_status_saver", "handwriting_speed", "enable_writing_assistant_icon", "emoji_suggestions_enabled"});
    /**
     * Kept so getIntSettingDefault can read resource integers such as the default long-press
     * timeout.
     */
    public final Application application;
    /**
     * setSetting feeds this with setValue, which LiveData only allows on the main thread, so
     * setSetting must be called there. An observer that is inactive when several changes arrive
     * receives only the latest event.
     */
    public final MutableLiveData<SettingChangedEvent> settingsChanges;


    public SettingsViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        settingsChanges = new MutableLiveData<>();
    }


    /**
     * A static check that needs no instance, driven by the key alone plus remote or cached config.
     * Keys it does not name, including unknown ones, fall to the default branch and count as
     * visible.
     */
    public static boolean isSettingVisible(@NonNull String key) {

        switch (key) {
            // These two keys are hidden here, and getBooleanSetting also reports them as false
            // whatever is stored, although setSetting still accepts and saves them.
            case "show_chooser_menu_on_language_toggle":
            case "spell_check_enabled":
                return false;
            // Visible only when the cached sticker config has at least one network category. For
            // example, a loaded config with an empty categories list returns false, and so does a
            // config that has not loaded yet.
            case "sticker_suggestions": {
                Flow<StickerConfig> configCache = StickerConfigRepository.configCache;
                // ensureLoaded is called before cachedValue is read, so the cache has been asked
                // to load before the entry is inspected below.
                configCache.ensureLoaded();
                // The cache may only be read on the main thread. Off it, the assertion is reported
                // and the row is treated as hidden rather than reading the cache.
                if (!MainThreadUtils.isMainThread()) {
                    Assertions.fail("SharedPrefJsonConfigOfflineCache cache can only be called on mainthread");
                    return false;
                }
                // The entry is null until a value has been cached. A null entry leads to a null
                // config, then to null stickers, and the result is false.
                Flow.Entry cached = configCache.cachedValue;
                StickerConfig config = (StickerConfig) (cached != null ? cached.value : null);
                Collection stickers = null;
                if (config != null) stickers = config.network.categories;

                // Null and empty collections are handled the same way, so both hide the row.
                return !(stickers == null || stickers.isEmpty());
            }

            case "show_whatsapp_status_saver": {

                // Depends only on the remote-config flag, not on the user's own
                // "show_whatsapp_status_saver" preference.
                return AppConfig.getBoolean("enable_whatsapp_status_saver");

            }
            // Reported as hidden whatever KeyboardService.revertWordState holds.
            case "revert_word": {
                int revertWordState = KeyboardService.revertWordState;
                return false;
            }
            // Listed explicitly, but these keys return true just as the default branch does.
            case "smart_prediction", "single_tap_poornaviram", "show_cricket_score_banner", "pref_native_number_primary", "saved_words": {

                return true;
            }
            default:
                return true;
        }

    }

    /**
     * Each key is read from one of two sources. Keys that return directly read raw prefs with a
     * fixed default used when nothing is stored. Keys that break read a cached KeyboardSettings
     * field and return it at the end. An unknown key is logged and reads as false, which cannot be
     * told apart from a stored false.
     */
    public final boolean getBooleanSetting(@NonNull String key) {
        boolean enabled;
        KeyboardSettings settings;
        switch (key) {
            // These default to true when absent. For example, on a fresh install
            // getBooleanSetting("sticker_suggestions") returns true before the user ever toggles
            // it.
            case "sticker_suggestions", "show_whatsapp_status_saver", "auto_cap", "next_word_suggestions", "emoji_row":
            case "emoji_suggestions_enabled", "gesture_input_enabled", "enable_writing_assistant_icon", "show_cricket_score_banner": {
                return SettingsStore.instance.prefs.getBoolean(key, true);
            }
            // These default to false when absent, so the number row and native-number options
            // start off.
            case "number_row", "pref_native_number_primary", "single_tap_poornaviram": {
                return SettingsStore.instance.prefs.getBoolean(key, false);
            }
            case "insert_space": {
                settings = SettingsStore.instance.keyboardSettings;
                enabled = settings.insertSpace;
                break;
            }
            // Always false here, even if setSetting has saved true under the same key.
            case "show_chooser_menu_on_language_toggle":
            case "spell_check_enabled":
                return false;
            case "vibrate": {
                enabled = SettingsStore.instance.keyboardSettings.vibrateOnKeyPress;
                break;
            }
            case "pref_delete_swipe": {
                enabled = SettingsStore.instance.keyboardSettings.deleteSwipe;
                break;
            }
            // high_contrast_mode is read straight from prefs, while setSetting writes it through
            // SettingsStore.setHighContrastMode.
            case "high_contrast_mode":
            case "pref_key_use_double_space_period": {

                return SettingsStore.instance.prefs.getBoolean(key, false);
            }

            // Read from prefs with default false, like the direct-return cases. The break only
            // routes the value through the shared return at the end.
            case "long_press_for_symbols": {
                enabled = SettingsStore.instance.prefs.getBoolean("long_press_for_symbols", false);
                break;
            }

            // Cached-field keys depend on setSetting updating the KeyboardSettings field as well
            // as prefs. Otherwise this read would return the old value until the store reloads.
            case "smart_prediction": {
                enabled = SettingsStore.instance.keyboardSettings.smartPrediction;
                break;
            }
            case "popup_on": {
                return SettingsStore.instance.prefs.getBoolean(key, true);
            }

            case "auto_replace": {
                settings = SettingsStore.instance.keyboardSettings;
                enabled = settings.autoReplace;
                break;
            }
            case "sound": {

                settings = SettingsStore.instance.keyboardSettings;
                enabled = settings.soundOnKeyPress;

                break;
            }
            case "key_border": {
                enabled = SettingsStore.instance.keyboardSettings.keyBorder;
                break;
            }
            case "pref_space_track_pad": {
                enabled = SettingsStore.instance.keyboardSettings.spaceTrackPad;
                break;
            }
            case "revert_word": {
                settings = SettingsStore.instance.keyboardSettings;
                enabled = settings.revertWordEnabled;
                break;
            }
            // Any key not matched above lands here, including int keys such as "sound_level".
            default: {
                ErrorLogger.log("Unknown key: " + key);
                return false;
            }
        }

        return enabled;


    }

    /**
     * Returns the value a setting takes when reset, not what is stored. Multiplier keys return
     * seek-bar progress units rather than the float multiplier, so a caller can compare the result
     * directly with getIntSetting.
     */
    public final int getIntSettingDefault(@NonNull String settingsName) {

        switch (settingsName) {

            case "keyboard_size_multiplier":
            case "key_font_size_multiplier": {
                // SeekBarSettings maps each multiplier key to its own seek-bar definition, and
                // that definition supplies the default progress.
                return SeekBarSettings.getSeekBarSetting(settingsName).getDefaultProgress();
            }
            // Returns -1 for this key, whereas getIntSetting falls back to 0 when nothing is
            // stored under it.
            case "keyboard_bottom_padding":
                return -1;
            case "vibrate_level":
                // Taken from VibrationLevels so the reset value stays tied to that class's level
                // scale.
                return VibrationLevels.DEFAULT_LEVEL;
            case "sound_level":
                return 50;
            // Comes from an app resource integer, which is why this method needs the Application
            // kept by the constructor.
            case "longpress_timeout":
                Resources res = this.application.getResources();
                return res.getInteger(R.integer.config_default_longpress_key_timeout);
            // Unknown keys are logged and yield 0, the same as the failure path in getIntSetting.
            default:
                ErrorLogger.log("Unknown key: " + settingsName);
                return 0;
        }
    }


    /**
     * Returns an int suited to a seek bar or picker. Multipliers are converted to progress,
     * handwriting speed is normalised through HandwritingSpeed, and the remaining keys come from a
     * cached field or prefs.
     */
    public final int getIntSetting(@NonNull String key) {
        KeyboardSettings settings;
        switch (key) {
            case "keyboard_size_multiplier":
            case "key_font_size_multiplier": {
                SettingsStore instance = SettingsStore.instance;
                // The nested conditional picks whichever KeyboardSettings multiplier field matches
                // the key, and that float is what gets converted below.
                float multiplier = key.equals("key_font_size_multiplier") ? instance.keyboardSettings.keyFontSizeMultiplier : key.equals("keyboard_size_multiplier") ? instance.keyboardSettings.keyboardSizeMultiplier : 1.0F;
                if (!key.equals("key_font_size_multiplier") && !key.equals("keyboard_size_multiplier")) {
                    ErrorLogger.log("No progress getter defined for settingsName=" + key + ". Add a branch in Settings.getSeekBarValue().");
                    return 0;
                }

                // Converts the float multiplier into seek-bar progress. setSetting converts the
                // other way with toValue before storing the float.
                return SeekBarSettings.getSeekBarSetting(key).toProgress(multiplier);
            }

            // The stored int passes through HandwritingSpeed.fromId and back to an id, so the
            // caller receives the id of whatever speed fromId resolves.
            case "handwriting_speed": {
                SharedPreferences prefs = SettingsStore.instance.prefs;
                // When nothing is stored, -1 is passed to HandwritingSpeed.fromId. The caller gets the id of
                // the resulting speed, not the raw stored int.
                return HandwritingCanvas.HandwritingSpeed.Companion.fromId(prefs.getInt(key, -1)).getId();
            }
            // Read directly from prefs and defaulting to 0. No KeyboardSettings field mirrors this
            // key.
            case "keyboard_bottom_padding": {
                SharedPreferences prefs = SettingsStore.instance.prefs;
                return prefs.getInt(key, 0);
            }
            // Vibration level, sound level and long-press timeout are read from cached
            // KeyboardSettings fields, which setSetting updates together with prefs.
            case "vibrate_level": {

                settings = SettingsStore.instance.keyboardSettings;
                return settings.vibrateLevel;


            }
            case "sound_level": {

                settings = SettingsStore.instance.keyboardSettings;
                return settings.soundLevel;


            }
            case "longpress_timeout": {

                settings = SettingsStore.instance.keyboardSettings;
                return settings.longPressTimeout;

            }
            // Boolean keys passed here also end up in this branch and read as 0.
            default: {
                ErrorLogger.log("Unknown key: " + key);
                return 0;
            }
        }

    }


    /**
     * Accepts only Boolean or Integer values and picks the branch by runtime type, not by key. For
     * each accepted key it logs analytics, updates any in-memory KeyboardSettings field, and
     * persists to prefs. Returning early on an unknown key or unsupported type skips the
     * SettingChangedEvent at the end, so observers hear only about writes that took effect.
     */
    public final void setSetting(@NonNull String key, Object value) {

        if (value instanceof Boolean) {
            boolean settingValue = (Boolean) value;
            // Tracked before the key is checked, so an unknown boolean key still records a
            // SETTINGS_CHANGED event before the default branch rejects it.
            Analytics.track(AnalyticsEvent.SETTINGS_CHANGED, new String[]{"key", key, "value", String.valueOf(settingValue)});
            switch (key) {
                case "single_tap_poornaviram": {
                    SettingsStore instance = SettingsStore.instance;
                    // Turning single-tap on also stores "show_poorna_viram_hint" as false. Turning
                    // it off leaves that hint preference untouched.
                    if (settingValue)
                        ViewInflater.savePreference(instance.prefs, "show_poorna_viram_hint", false);
                    AnalyticsLogger.logEventWithItem(SETTINGS, "single_tap_poornaviram", String.valueOf(settingValue));
                    AnalyticsLogger.logEventTo(AnalyticsEvent.POORNA_VIRAM_SETTING_CHANGED, String.valueOf(settingValue));
                    ViewInflater.savePreference(instance.prefs, "single_tap_poornaviram", settingValue);
                    break;
                }
                case "show_cricket_score_banner": {

                    SettingsStore instance = SettingsStore.instance;

                    AnalyticsLogger.logEventWithItem(SETTINGS, "show_cricket_score_banner", String.valueOf(settingValue));
                    AnalyticsLogger.logEventTo(CRICKET_SCORE_BANNER_SETTING_CHANGED, String.valueOf(settingValue));
                    ViewInflater.savePreference(instance.prefs, "show_cricket_score_banner", settingValue);
                    break;
                }
                // Delegated wholly to SettingsStore, so this branch logs no per-key analytics
                // beyond the generic track call above.
                case "high_contrast_mode": {
                    SettingsStore instance = SettingsStore.instance;
                    instance.setHighContrastMode(settingValue);
                    break;
                }
                case "long_press_for_symbols": {
                    SettingsStore settingsStore = SettingsStore.instance;
                    AnalyticsLogger.logEventWithItem(SETTINGS, "long_press_for_symbols", String.valueOf(settingValue));
                    // Enabled and disabled are sent as two separate events instead of one event
                    // carrying the value.
                    AnalyticsEvent preferenceChanged = (settingValue) ? KEY_LONG_PRESS_FOR_SYMBOLS_ENABLED : KEY_LONG_PRESS_FOR_SYMBOLS_DISABLED;
                    AnalyticsLogger.logEvent(preferenceChanged);
                    ViewInflater.savePreference(settingsStore.prefs, "long_press_for_symbols", settingValue);
                    break;
                }
                case "spell_check_enabled": {
                    SettingsStore settingsStore = SettingsStore.instance;

                    AnalyticsLogger.logEventWithItem(SETTINGS, "spell_check_enabled", String.valueOf(settingValue));
                    AnalyticsLogger.logEventWithItem(AnalyticsEvent.SPELL_CORRECTION_SETTING_CHANGED, null, String.valueOf(settingValue));


                    ViewInflater.savePreference(settingsStore.prefs, "spell_check_enabled", settingValue);

                    // Runs after the spell-check preference has been saved, and re-reads the
                    // auto-correction threshold through the store's application resources.
                    KeyboardSettings.readAutoCorrectionThreshold(settingsStore.appContext.getResources());
                    break;
                }

                case "enable_writing_assistant_icon": {
                    SettingsStore settingsStore = SettingsStore.instance;

                    AnalyticsLogger.logEventWithItem(SETTINGS, "enable_writing_assistant_icon", String.valueOf(settingValue));
                    AnalyticsLogger.logEventTo(AI_ICON_SETTING_CHANGED, String.valueOf(settingValue));
                    ViewInflater.savePreference(settingsStore.prefs, "enable_writing_assistant_icon", settingValue);
                    break;
                }

                case "gesture_input_enabled": {
                    SettingsStore settingsStore = SettingsStore.instance;

                    AnalyticsLogger.logEventWithItem(SETTINGS, "gesture_input_enabled", String.valueOf(settingValue));
                    AnalyticsLogger.logEventTo(AnalyticsEvent.GESTURE_TYPING_SETTING_CHANGED, String.valueOf(settingValue));
                    ViewInflater.savePreference(settingsStore.prefs, "gesture_input_enabled", settingValue);
                    break;
                }

                case "show_whatsapp_status_saver": {
                    SettingsStore settingsStore = SettingsStore.instance;
                    AnalyticsLogger.logEventWithItem(SETTINGS, "show_whatsapp_status_saver", String.valueOf(settingValue));
                    AnalyticsLogger.logEventTo(WH_STATUS_SAVER_SETTING_CHANGED, String.valueOf(settingValue));
                    ViewInflater.savePreference(settingsStore.prefs, "show_whatsapp_status_saver", settingValue);
                    break;
                }
                // Stored only in prefs. isSettingVisible decides separately, from the sticker
                // config, whether this toggle is offered at all.
                case "sticker_suggestions": {
                    SettingsStore settingsStore = SettingsStore.instance;

                    AnalyticsLogger.logEventWithItem(SETTINGS, "sticker_suggestions", String.valueOf(settingValue));
                    AnalyticsLogger.logEvent(settingValue ? STICKER_SUGGESTIONS_ENABLED : STICKER_SUGGESTIONS_DISABLED);
                    ViewInflater.savePreference(settingsStore.prefs, "sticker_suggestions", settingValue);
                    break;
                }
                case "popup_on": {
                    SettingsStore settingsStore = SettingsStore.instance;

                    AnalyticsLogger.logEventWithItem(SETTINGS, "popup_on", String.valueOf(settingValue));
                    AnalyticsLogger.logEventTo(AnalyticsEvent.KEY_POPUP_SETTING_CHANGED, String.valueOf(settingValue));
                    ViewInflater.savePreference(settingsStore.prefs, "popup_on", settingValue);
                    break;
                }

                case "auto_cap": {
                    SettingsStore instance = SettingsStore.instance;
                    AnalyticsLogger.logEventWithItem(SETTINGS, "auto_cap", String.valueOf(settingValue));
                    AnalyticsLogger.logEventTo(AUTO_CAPS_SETTING_CHANGED, String.valueOf(settingValue));
                    ViewInflater.savePreference(instance.prefs, "auto_cap", settingValue);
                    break;
                }
                // Handled by a SettingsStore setter instead of savePreference, so whatever that
                // setter persists is outside this method.
                case "emoji_row": {
                    SettingsStore instance = SettingsStore.instance;
                    instance.setVelreNixEnabled(settingValue);
                    break;
                }
                // Only persisted; this is the one boolean key saved here without any per-key
                // analytics call.
                case "emoji_suggestions_enabled" : {
                    SettingsStore instance = SettingsStore.instance;
                    ViewInflater.savePreference(instance.prefs, "emoji_suggestions_enabled", settingValue);
                    break;
                }
                case "pref_native_number_primary": {
                    SettingsStore instance = SettingsStore.instance;
                    AnalyticsLogger.logEventWithItem(SETTINGS, "pref_native_number_primary", String.valueOf(settingValue));
                    AnalyticsLogger.logEventTo(NATIVE_NUMBERS_SETTING_CHANGED, String.valueOf(settingValue));
                    ViewInflater.savePreference(instance.prefs, "pref_native_number_primary", settingValue);
                    break;
                }
                case "show_chooser_menu_on_language_toggle": {
                    SettingsStore instance = SettingsStore.instance;
                    AnalyticsLogger.logEventWithItem(SETTINGS, "show_chooser_menu_on_language_toggle", String.valueOf(settingValue));
                    AnalyticsLogger.logEventTo(CHOOSER_MENU_SETTING_CHANGED, String.valueOf(settingValue));
                    ViewInflater.savePreference(instance.prefs, "show_chooser_menu_on_language_toggle", settingValue);
                    break;
                }
                // Prefs-only keys like this need no field update, because getBooleanSetting reads
                // them straight from prefs.
                case "number_row": {
                    SettingsStore instance = SettingsStore.instance;


                    AnalyticsLogger.logEventWithItem(SETTINGS, "number_row", String.valueOf(settingValue));
                    AnalyticsEvent preferenceChanged = (settingValue) ? KEY_NUMBER_ROW_ENABLED : KEY_NUMBER_ROW_DISABLED;
                    AnalyticsLogger.logEvent(preferenceChanged);

                    ViewInflater.savePreference(instance.prefs, "number_row", settingValue);

                    break;
                }
                case "auto_replace": {
                    SettingsStore instance = SettingsStore.instance;
                    AnalyticsLogger.logEventWithItem(SETTINGS, "auto_replace", String.valueOf(settingValue));
                    AnalyticsLogger.logEventTo(AnalyticsEvent.AUTO_REPLACE_SETTING_CHANGED, String.valueOf(settingValue));
                    // The field is updated alongside prefs because getBooleanSetting reads
                    // "auto_replace" from this field, not from prefs.
                    instance.keyboardSettings.autoReplace = settingValue;
                    ViewInflater.savePreference(instance.prefs, "auto_replace", settingValue);

                    break;
                }
                case "revert_word": {
                    SettingsStore instance = SettingsStore.instance;
                    AnalyticsLogger.logEventWithItem(SETTINGS, "revert_word", String.valueOf(settingValue));
                    AnalyticsLogger.logEventTo(AnalyticsEvent.REVERT_WORD_SETTING_CHANGED, String.valueOf(settingValue));
                    instance.keyboardSettings.revertWordEnabled = settingValue;
                    ViewInflater.savePreference(instance.prefs, "revert_word", settingValue);

                    break;
                }
                case "next_word_suggestions": {
                    SettingsStore instance = SettingsStore.instance;
                    AnalyticsLogger.logEventWithItem(SETTINGS, "next_word_suggestions", String.valueOf(settingValue));
                    AnalyticsLogger.logEventTo(AnalyticsEvent.NEXT_WORD_SETTING_CHANGED, String.valueOf(settingValue));
                    ViewInflater.savePreference(instance.prefs, "next_word_suggestions", settingValue);

                    break;
                }
                case "insert_space": {
                    SettingsStore instance = SettingsStore.instance;

                    AnalyticsLogger.logEventWithItem(SETTINGS, "insert_space", String.valueOf(settingValue));
                    AnalyticsLogger.logEventTo(AnalyticsEvent.AUTO_SPACE_SETTING_CHANGED, String.valueOf(settingValue));
                    instance.keyboardSettings.insertSpace = settingValue;
                    ViewInflater.savePreference(instance.prefs, "insert_space", settingValue);

                    break;
                }
                case "vibrate": {
                    SettingsStore instance = SettingsStore.instance;
                    AnalyticsLogger.logEventWithItem(SETTINGS, "vibrate", String.valueOf(settingValue));
                    // Vibration changes log a generic settings-changed event with no item, plus a
                    // toggle event that carries no value; only the SETTINGS log records the new
                    // value.
                    AnalyticsLogger.logEventWithItem(VIBRATION_SETTINGS_CHANGED, null, null);
                    AnalyticsLogger.logEvent(VIBRATION_TOGGLED);
                    instance.keyboardSettings.vibrateOnKeyPress = settingValue;

                    ViewInflater.savePreference(instance.prefs, "vibrate", settingValue);
                    break;
                }
                case "smart_prediction": {
                    SettingsStore instance = SettingsStore.instance;

                    AnalyticsLogger.logEventWithItem(SETTINGS, "smart_prediction", String.valueOf(settingValue));
                    AnalyticsLogger.logEventTo(AnalyticsEvent.SHOW_PREDICTIONS_SETTING_CHANGED, String.valueOf(settingValue));
                    ViewInflater.savePreference(instance.prefs, "smart_prediction", settingValue);
                    instance.keyboardSettings.smartPrediction = settingValue;

                    break;
                }
                // The field is set before KeyFeedback is recomputed below, and that check reads
                // soundOnKeyPress from the feedback's own settings reference.
                case "sound": {
                    SettingsStore instance = SettingsStore.instance;
                    AnalyticsLogger.logEventWithItem(SETTINGS, "sound", String.valueOf(settingValue));
                    AnalyticsLogger.logEventTo(KEY_SOUND_SETTING_CHANGED, String.valueOf(settingValue));
                    instance.keyboardSettings.soundOnKeyPress = settingValue;


                    ViewInflater.savePreference(instance.prefs, "sound", settingValue);


                    KeyFeedback feedback = KeyFeedback.INSTANCE;

                    KeyboardSettings settings = feedback.settings;

                    // Sound feedback stays on only if that settings object exists, has key sound
                    // enabled, an AudioManager is present, and the ringer is in normal mode. For
                    // example, with sound turned on but the phone on vibrate or silent,
                    // soundEnabled becomes false.
                    if (settings != null && settings.soundOnKeyPress) {

                        feedback.soundEnabled = feedback.audioManager != null && feedback.audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;

                    } else {
                        feedback.soundEnabled = false;
                    }
                    break;
                }
                // The field is updated here, but getBooleanSetting reads this key from prefs, so
                // both are written to keep either reader current.
                case "pref_key_use_double_space_period": {
                    SettingsStore instance = SettingsStore.instance;
                    AnalyticsLogger.logEventWithItem(SETTINGS, "pref_key_use_double_space_period", String.valueOf(settingValue));
                    AnalyticsLogger.logEventTo(DOUBLE_SPACE_PERIOD_SETTING_CHANGED, String.valueOf(settingValue));
                    instance.keyboardSettings.doubleSpacePeriodEnabled = settingValue;
                    ViewInflater.savePreference(instance.prefs, "pref_key_use_double_space_period", settingValue);
                    break;
                }
                // Also delegated to SettingsStore with no per-key analytics. getBooleanSetting
                // later reads keyBorder from keyboardSettings.
                case "key_border": {
                    SettingsStore instance = SettingsStore.instance;
                    instance.setKeyBorderEnabled(settingValue);
                    break;
                }
                case "pref_space_track_pad": {
                    SettingsStore instance = SettingsStore.instance;

                    AnalyticsLogger.logEventWithItem(SETTINGS, "pref_space_track_pad", String.valueOf(settingValue));
                    AnalyticsLogger.logEventTo(SPACEBAR_GESTURE_SETTING_CHANGED, String.valueOf(settingValue));


                    instance.keyboardSettings.spaceTrackPad = settingValue;
                    ViewInflater.savePreference(instance.prefs, "pref_space_track_pad", settingValue);
                    break;
                }
                case "pref_delete_swipe": {
                    SettingsStore instance = SettingsStore.instance;

                    AnalyticsLogger.logEventWithItem(SETTINGS, "pref_delete_swipe", String.valueOf(settingValue));
                    AnalyticsLogger.logEventTo(BACKSPACE_SWIPE_GESTURE_SETTING_CHANGED, String.valueOf(settingValue));

                    instance.keyboardSettings.deleteSwipe = settingValue;
                    ViewInflater.savePreference(instance.prefs, "pref_delete_swipe", settingValue);
                    break;

                }

                // An unknown boolean key stops here with only an error log. The listeners are not
                // notified, even though SETTINGS_CHANGED was already tracked above.
                default: {
                    ErrorLogger.log("Unknown key: " + key);
                    return;
                }
            }

        } else if (value instanceof Integer) {

            // Integer values are unboxed here, so a null never reaches this branch because
            // instanceof is false for null.
            int settingValue = (Integer) value;
            Analytics.track(AnalyticsEvent.SETTINGS_CHANGED, new String[]{"key", key, "value", String.valueOf(settingValue)});
            switch (key) {
                case "sound_level": {
                    SettingsStore instance = SettingsStore.instance;
                    AnalyticsLogger.logEventWithItem(SETTINGS, "sound_level", String.valueOf(settingValue));
                    AnalyticsLogger.logEventTo(AnalyticsEvent.KEY_SOUND_LEVEL_CHANGED, String.valueOf(settingValue));
                    instance.keyboardSettings.soundLevel = settingValue;
                    // apply() updates the in-memory SharedPreferences at once and writes to disk
                    // in the background, so reads right after this call already see the new value.
                    instance.prefs.edit().putInt("sound_level", settingValue).apply();
                    break;
                }
                case "handwriting_speed": {
                    SettingsStore instance = SettingsStore.instance;

                    AnalyticsLogger.logEventWithItem(SETTINGS, "handwriting_speed", String.valueOf(settingValue));
                    // The raw int is stored as given. getIntSetting normalises it through
                    // HandwritingSpeed when it is read back.
                    AnalyticsLogger.logEvent(AnalyticsEvent.HANDWRITING_SPEED_CHANGED);
                    instance.prefs.edit().putInt("handwriting_speed", settingValue).apply();
                    break;
                }
                case "vibrate_level": {
                    SettingsStore instance = SettingsStore.instance;
                    AnalyticsLogger.logEventWithItem(SETTINGS, "vibrate_level", String.valueOf(settingValue));
                    AnalyticsLogger.logEventWithItem(VIBRATION_SETTINGS_CHANGED, null, null);
                    AnalyticsLogger.logEvent(VIBRATION_LEVEL_CHANGED);
                    instance.keyboardSettings.vibrateLevel = settingValue;
                    instance.prefs.edit().putInt("vibrate_level", settingValue).apply();
                    break;
                }
                // Only prefs are written. getIntSetting reads this key back from prefs with 0 as
                // the fallback.
                case "keyboard_bottom_padding": {
                    SettingsStore instance = SettingsStore.instance;
                    AnalyticsLogger.logEventWithItem(SETTINGS, "keyboard_bottom_padding", String.valueOf(settingValue));
                    AnalyticsLogger.logEventTo(BOTTOM_PADDING_CHANGED, String.valueOf(settingValue));
                    instance.prefs.edit().putInt("keyboard_bottom_padding", settingValue).apply();
                    break;
                }

                case "keyboard_size_multiplier":
                case "key_font_size_multiplier": {
                    SettingsStore instance = SettingsStore.instance;
                    // The incoming value is seek-bar progress. It is converted to a float
                    // multiplier, and both the analytics and the stored preference use the
                    // multiplier rather than the progress.
                    float multiplier = SeekBarSettings.getSeekBarSetting(key).toValue(settingValue);
                    AnalyticsLogger.logEventWithItem(SETTINGS, key, String.valueOf(multiplier));
                    AnalyticsEvent fontSizeChanged;
                    if (key.equals("key_font_size_multiplier")) {
                        fontSizeChanged = AnalyticsEvent.KEY_FONT_SIZE_CHANGED;
                        instance.keyboardSettings.keyFontSizeMultiplier = multiplier;
                    } else if (key.equals("keyboard_size_multiplier")) {
                        fontSizeChanged = AnalyticsEvent.HEIGHT_CHANGED;
                        instance.keyboardSettings.keyboardSizeMultiplier = multiplier;
                    } else {
                        ErrorLogger.log("No progress setter defined for settingsName=" + key + ". Add a branch in Settings.setSeekBarValue().");
                        return;
                    }

                    AnalyticsLogger.logEventTo(fontSizeChanged, String.valueOf(multiplier));


                    // Stored as a float under the same key, so it must be read back with getFloat;
                    // getIntSetting avoids this by reading the cached KeyboardSettings field.
                    instance.prefs.edit().putFloat(key, multiplier).apply();
                    break;
                }
                case "longpress_timeout": {
                    SettingsStore instance = SettingsStore.instance;
                    AnalyticsLogger.logEventWithItem(SETTINGS, "longpress_timeout", String.valueOf(settingValue));
                    AnalyticsLogger.logEventTo(AnalyticsEvent.LONG_PRESSED_TIMEOUT_CHANGED, String.valueOf(settingValue));
                    // Kept in both the field and prefs; getIntSetting returns the field.
                    instance.keyboardSettings.longPressTimeout = settingValue;

                    instance.prefs.edit().putInt("longpress_timeout", settingValue).apply();
                    break;
                }
                // An unknown int key is logged and returns without notifying observers, after
                // SETTINGS_CHANGED has already been tracked.
                default: {
                    ErrorLogger.log("Unknown key: " + key);
                    return;
                }
            }


        } else {
            // Any other type is rejected, including Float, Long, String and null. For example,
            // passing 1.5f for "keyboard_size_multiplier" lands here because a Float is not an
            // Integer.
            ErrorLogger.log("Unsupported setting type");
            return;

        }
        // The event carries the original value as passed in. For multiplier keys that is the
        // progress int, not the converted float that was stored.
        SettingChangedEvent changedEvent = new SettingChangedEvent(key, value);
        // setValue delivers synchronously to active observers. Inactive observers receive only the
        // most recent event once they become active.
        settingsChanges.setValue(changedEvent);


    }


}
