package com.ixtebex.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Base64;

import app.common2.BackgroundExecutor;
import app.feature.VoiceFeatureFlags;
import app.fonts.FontRegistry;
import app.future.TimedFuture;
import app.language2.KeyboardLayout;
import app.language2.LanguageState;
import app.language2.NativeLayoutSupport;
import app.language.LanguageScripts;
import app.keyboard.state.SymbolRules;
import app.voice.VoiceLanguage;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.themes.Theme;
import com.ixtebex.themes.ThemeRegistry;

import java.util.Locale;

/**
 * Keyboard settings, primarily loaded from shared application preferences and system (android)
 * settings.
 */
public final class KeyboardSettings {
  public final Locale locale;
  public final EditorState editorInfo;
  /**
   * {@code true} if a hardware keyboard is present and not hidden, {@code false} otherwise. This
   * setting is set when the keyboard is started by looking at the device configuration.
   */
  public boolean showSoftKeyboard;
  /** Key press feedback vibration setting. */
  public boolean vibrateOnKeyPress;
  /** Key press feedback sound setting. */
  public boolean soundOnKeyPress;
  /** How strong the key press vibration is. */
  public int vibrateLevel;
  public int soundLevel;
  /** Scale factor for the keyboard size. */
  public float keyboardSizeMultiplier;
  /** Scale factor for the key text size. */
  public float keyFontSizeMultiplier;
  /** Auto replace mispelled words preference. */
  public boolean autoReplace;
  /** Smart prediction preference. */
  public boolean smartPrediction;
  /** Selected voice mode. */
  public VoiceLanguage voiceMode;
  /** Number row preference: a row of the digits above the letters. */
  public boolean numberRow;
  /** Key border preference. */
  public boolean keyBorder;
  /** Current active theme. */
  public Theme theme;
  public boolean revertWordEnabled;
  public boolean insertSpace;
  public boolean spaceTrackPad;
  public boolean deleteSwipe;
  /** {@code true} if gesture input feature is enabled in settings. */
  public final boolean gestureInputEnabled;
  /** {@code true} if a popup bubble should appear on key presses, {@code false} otherwise. */
  public final boolean showKeyPreviewPopup;
  /** The value of long press timeout. */
  public int longPressTimeout;
  /** Current device orientation. */
  public final int orientation;
  /**
   * {@code true} if the user should capitalize the first word of a sentence, {@code false}
   * otherwise.
   */
  public final boolean autoCapitalize;
  public final SymbolRules inputConfig;
  public boolean doubleSpacePeriodEnabled;
  public final long doubleSpacePeriodTimeout;
  public final TimedFuture<PackageInfoHolder> packageInfoRef;
  /** Sticker-panel preferences read from the same preferences. */
  public final StickerSettings stickerSettings;
  /** Writing assistant preferences read from the same preferences. */
  public final WritingAssistantSettings writingAssistantSettings;
  /** Appearance preferences (high contrast) read from the same preferences. */
  public final AppearanceSettings appearance;
  /** Height of the unified menu when it is shown: {@link #MENU_HEIGHT_WRAP} or {@link #MENU_HEIGHT_COLLAPSED}. */
  public int menuHeightMode;
  public static final int MENU_HEIGHT_COLLAPSED = 0;
  public static final int MENU_HEIGHT_WRAP = 1;

  /**
   * Reads every setting once, when the keyboard starts for an editor. As a side effect it rewrites
   * two legacy preferences to their new keys. It may also start a background load of the target
   * app's package info. A null editor is treated as one with every editor flag off.
   */
  public KeyboardSettings(
      Context context,
      SharedPreferences prefs,
      Resources resources,
      SymbolRules rules,
      EditorState editor) {
    locale = resources.getConfiguration().locale;
    inputConfig = rules;
    editorInfo = editor;
    autoCapitalize = prefs.getBoolean("auto_cap", true);
    stickerSettings = new StickerSettings(prefs);
    writingAssistantSettings = new WritingAssistantSettings(prefs);
    appearance = new AppearanceSettings(prefs);
    menuHeightMode = prefs.getInt("unified_menu_height_mode", MENU_HEIGHT_WRAP);

    // The resource default is used as is unless the build config lets the user change the popup
    // option. Only then is the stored "popup_on" value read.
    boolean showPopup = resources.getBoolean(R.bool.config_default_key_preview_popup);
    if (resources.getBoolean(R.bool.config_enable_show_key_preview_popup_option)) {
      showPopup = prefs.getBoolean("popup_on", showPopup);
    }
    showKeyPreviewPopup = showPopup;
    doubleSpacePeriodTimeout = resources.getInteger(R.integer.config_double_space_period_timeout);

    final Configuration conf = resources.getConfiguration();
    showSoftKeyboard =
        conf.keyboard != Configuration.KEYBOARD_NOKEYS
            && conf.hardKeyboardHidden != Configuration.HARDKEYBOARDHIDDEN_YES;

    longPressTimeout =
        prefs.getInt(
            "longpress_timeout",
            resources.getInteger(R.integer.config_default_longpress_key_timeout));
    readAutoCorrectionThreshold(resources);
    gestureInputEnabled = prefs.getBoolean("gesture_input_enabled", true);

    // When this build flag is set, the language state is left untouched. The stored language
    // preferences are not applied either.
    if (!BuildFlags.skipLanguageSetup) {
      boolean skipLanguageSwitch = editor != null && editor.skipLanguageSwitch;
      boolean fontsInitialized = FontRegistry.initialized;
      boolean preferLatin = editor != null && editor.preferLatin;
      boolean showsSuggestions = editor != null && editor.showsSuggestions;
      boolean disableManglish = editor != null && editor.disableManglish;
      boolean forceLatin = editor != null && editor.forceLatin;
      SettingsStore settingsStore = SettingsStore.instance;
      // Apply stored preferences set by user through language settings
      LanguageState.INSTANCE.setManglishEnabled(settingsStore.isManglishMode());
      LanguageState.INSTANCE.setMode(settingsStore.getDefaultInputLayout());

      if (!skipLanguageSwitch) {
        // The else branch forces Latin with Manglish off whenever fonts are initialized or the
        // editor forces Latin.
        if (!fontsInitialized && !forceLatin) {
          // Adjust the input mode for the editor when the default layout is Latin.
          if (KeyboardLayout.getDefault() == KeyboardLayout.LATIN) {
            if (disableManglish) {
              LanguageState.INSTANCE.setMode(KeyboardLayout.getDefault());
              LanguageState.INSTANCE.setManglishEnabled(false);
            } else if (showsSuggestions) {
              // Enable manglish
              if (!LanguageState.INSTANCE.getInputMode().hasSuggestions()) {
                LanguageState.INSTANCE.setMode(KeyboardLayout.getDefault());
                LanguageState.INSTANCE.setManglishEnabled(true);
              }
            } else if (preferLatin
                && KeyboardLayout.getDefault() == KeyboardLayout.LATIN) {
              LanguageState.INSTANCE.setMode(KeyboardLayout.LATIN);
              LanguageState.INSTANCE.setManglishEnabled(false);
            }
          }
        } else {
          LanguageState.INSTANCE.setMode(KeyboardLayout.LATIN);
          LanguageState.INSTANCE.setManglishEnabled(false);
        }
      }
    }

    int defaultPower = VibrationLevels.DEFAULT_LEVEL;
    vibrateOnKeyPress = prefs.getBoolean("vibrate", true);
    soundOnKeyPress = prefs.getBoolean("sound", false);
    vibrateLevel = prefs.getInt("vibrate_level", defaultPower);
    soundLevel = prefs.getInt("sound_level", 50);
    // One-time migration of the legacy index setting. Index 0 becomes 0.9, 2 becomes 1.12 and 3
    // becomes 1.23. Any other value, including 1, becomes 1.0. Removing the old key keeps this
    // branch from running again.
    if (prefs.contains("keyboard_size")) {
      // Migrate from "keyboard_size"
      int defunctIntSetting = prefs.getInt("keyboard_size", 1);
      switch (defunctIntSetting) {
        case 0:
          keyboardSizeMultiplier = 0.9f;
          break;
        case 2:
          keyboardSizeMultiplier = 1.12f;
          break;
        case 3:
          keyboardSizeMultiplier = 1.23f;
          break;
        default:
          keyboardSizeMultiplier = 1.0f;
          break;
      }
      // The field already holds the migrated value, so the asynchronous apply() does not delay its
      // use.
      prefs
          .edit()
          .remove("keyboard_size")
          .putFloat("keyboard_size_multiplier", keyboardSizeMultiplier)
          .apply();
    } else {
      keyboardSizeMultiplier =
          prefs.getFloat(
              "keyboard_size_multiplier",
              SeekBarSettings.getSeekBarSetting("keyboard_size_multiplier").getDefaultMultiplier());
    }

    keyFontSizeMultiplier =
        prefs.getFloat(
            "key_font_size_multiplier",
            SeekBarSettings.getSeekBarSetting("key_font_size_multiplier").getDefaultMultiplier());

    revertWordEnabled = prefs.getBoolean("revert_word", false);
    insertSpace = prefs.getBoolean("insert_space", true);
    autoReplace = prefs.getBoolean("auto_replace", true);
    smartPrediction = prefs.getBoolean("smart_prediction", true);

    // The number row is stored; long press for symbols is read but not stored.
    numberRow = prefs.getBoolean("number_row", false);
    prefs.getBoolean("long_press_for_symbols", false);

    VoiceLanguage voiceSetting;
    // Without native voice typing support the stored mode is ignored and English is always used.
    if (!VoiceFeatureFlags.isSupported(VoiceFeatureFlags.VoiceFeature.NATIVE_VOICE_TYPING)) {
      voiceSetting = VoiceLanguage.ENGLISH;
    } else {
      SettingsStore settingsStore = SettingsStore.instance;
      // Migration runs only when the new key is absent and the old one exists. True maps to
      // ENGLISH and false to NATIVE. The result is stored by id, and the old key is removed.
      if (!settingsStore.prefs.contains("voice_mode")
          && settingsStore.prefs.contains("english_voice_mode")) {
        // Migrate from "english_voice_mode"
        if (settingsStore.prefs.getBoolean("english_voice_mode", false)) {
          voiceSetting = VoiceLanguage.ENGLISH;
        } else {
          voiceSetting = VoiceLanguage.NATIVE;
        }
        settingsStore
            .prefs
            .edit()
            .remove("english_voice_mode")
            .putInt("voice_mode", voiceSetting.getId())
            .apply();
      } else {
        // -1 is what fromId receives when no mode has been stored.
        voiceSetting = VoiceLanguage.fromId(settingsStore.prefs.getInt("voice_mode", -1));
      }
      // The ROMANIZED downgrade applies to this session only; the stored "voice_mode" is not
      // changed.
      if (voiceSetting == VoiceLanguage.ROMANIZED
          && editor != null
          && editor.forceEnglishVoice) {
        voiceSetting = VoiceLanguage.ENGLISH;
      }
    }
    voiceMode = voiceSetting;
    keyBorder = prefs.getBoolean("key_border", true);
    String themeStored = prefs.getString("theme_selected", null);
    if (themeStored != null) {
      // The stored theme name is Base64 encoded. It is decoded to bytes, then to text with the
      // platform default charset. When nothing is stored, findTheme receives null.
      themeStored = new String(Base64.decode(themeStored, Base64.DEFAULT));
    }
    theme = ThemeRegistry.findTheme(themeStored);
    spaceTrackPad = prefs.getBoolean("pref_space_track_pad", true);
    deleteSwipe = prefs.getBoolean("pref_delete_swipe", true);
    orientation = resources.getConfiguration().orientation;

    // The future is always created. It is completed only from the cache below or by the background
    // loader. With a null editor it is never completed here.
    packageInfoRef = new TimedFuture<>();
    if (editor != null) {
      String currentPackageName = editor.packageName;
      // The double-space period needs both the user preference and the editor's permission.
      doubleSpacePeriodEnabled =
          prefs.getBoolean("pref_key_use_double_space_period", false)
              && editor.allowDoubleSpacePeriod;
      PackageInfo packageInfo = null;
      if (currentPackageName != null) {
        packageInfo = PackageInfoCache.cache.get(currentPackageName);
      }
      // Cache hit: the result is available at once and no background task is started. Every field
      // is already assigned by this point.
      if (packageInfo != null) {
        packageInfoRef.complete(new PackageInfoHolder(packageInfo));
        return;
      }
      // The application context is passed on, so the background task does not hold a reference to
      // the shorter-lived caller context.
      context = context.getApplicationContext();
      BackgroundExecutor.backgroundRunner.execute(
          new PackageInfoLoader(context, currentPackageName, packageInfoRef));
    } else {
      doubleSpacePeriodEnabled = false;
    }
  }

  /**
   * Looks up the threshold string at the "off" mode index. "floatMaxValue" and
   * "floatNegativeInfinity" map to the matching float constants. Any other string is parsed. An
   * out-of-range index or an unparsable string gives Float.MAX_VALUE.
   */
  public static float readAutoCorrectionThreshold(Resources res) {
    float threshold = Float.MAX_VALUE;
    final SettingsStore settings = SettingsStore.instance;
    final int autoCorrectThresholdIndex =
        res.getInteger(R.integer.auto_correction_threshold_mode_index_off);
    final String[] autoCorrectThresholdValues =
        res.getStringArray(R.array.auto_correction_threshold_values);

    if (autoCorrectThresholdIndex >= 0 && autoCorrectThresholdIndex < autoCorrectThresholdValues.length) {
      try {
        final String valueString = autoCorrectThresholdValues[autoCorrectThresholdIndex];
        if ("floatMaxValue".equals(valueString))
          return Float.MAX_VALUE;
        if ("floatNegativeInfinity".equals(valueString))
          return Float.NEGATIVE_INFINITY;
        return Float.parseFloat(valueString);
      } catch (final NumberFormatException e) {
        // Do nothing.
      }
    }
    return threshold;
  }

  /**
   * editorInfo must be non-null here, or this throws a NullPointerException.
   */
  public boolean canSwipeType() {
    return editorInfo.swipeAllowed
        && LanguageState.INSTANCE.getInputMode() != KeyboardLayout.HANDWRITING;
  }

  /**
   * The script-specific letter test applies only to the native layout while its suggestions are
   * enabled.
   * Word connectors and spacing combining marks also count, so such a mark does not split a word.
   */
  public boolean isWordCodePoint(int codePoint) {
    final boolean isLetter =
        LanguageState.INSTANCE.getInputMode() == KeyboardLayout.NATIVE_LAYOUT && NativeLayoutSupport.suggestionsEnabled
            ? ScriptLetters.isLetter(codePoint, LanguageScripts.getScriptIndex())
            : Character.isLetter(codePoint);
    return isLetter
        || inputConfig.isWordConnector(codePoint)
        || Character.COMBINING_SPACING_MARK == Character.getType(codePoint);
  }

  public boolean targetsOldSdk() {
    // Blocks the caller for at most the limit of 5 passed to awaitValue. Missing or unloaded
    // package info counts as not targeting an old SDK.
    PackageInfoHolder packageInfoHolder = this.packageInfoRef.awaitValue(5L);
    if (packageInfoHolder == null || packageInfoHolder.info == null || packageInfoHolder.info.applicationInfo == null)
      return false;
    return packageInfoHolder.info.applicationInfo.targetSdkVersion < 16;
  }
}
