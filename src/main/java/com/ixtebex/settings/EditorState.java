package com.ixtebex.settings;

import android.text.InputType;
import android.view.inputmethod.EditorInfo;

import input.InputModes;

/**
 * What the keyboard needs to know about the current editor, read once when input starts. A null
 * EditorState is treated by KeyboardSettings as one with every flag off.
 */
public final class EditorState {
  /** Package of the app that owns the editor; may be null. */
  public final String packageName;
  /** The editor's EditorInfo.inputType, read by the clipboard to decide what it may offer. */
  public final int inputFlags;
  /** The editor takes numbers, e-mail addresses or URLs. */
  public final boolean numberField;
  public final boolean emailField;
  public final boolean urlField;
  /** Swipe (gesture) typing may be used in this editor. */
  public final boolean swipeAllowed;
  /** Leave the input layout and Manglish state as they are for this editor. */
  public final boolean skipLanguageSwitch;
  /** Prefer plain Latin input (no Manglish) when the default layout is Latin. */
  public final boolean preferLatin;
  /** The editor shows suggestions, so Manglish may be turned on. */
  public final boolean showsSuggestions;
  /** Turn Manglish off in this editor. */
  public final boolean disableManglish;
  /** Force the Latin layout with Manglish off. */
  public final boolean forceLatin;
  /** Use English instead of romanized voice typing in this editor. */
  public final boolean forceEnglishVoice;
  /** The editor permits a double space to be replaced by a period. */
  public final boolean allowDoubleSpacePeriod;
  /** True when these settings are for one of the keyboard's own fields; from() describes an app's editor. */
  public boolean isInternalEditor;

  public EditorState(
      String packageName,
      int inputFlags,
      boolean numberField,
      boolean emailField,
      boolean urlField,
      boolean swipeAllowed,
      boolean skipLanguageSwitch,
      boolean preferLatin,
      boolean showsSuggestions,
      boolean disableManglish,
      boolean forceLatin,
      boolean forceEnglishVoice,
      boolean allowDoubleSpacePeriod) {
    this.packageName = packageName;
    this.inputFlags = inputFlags;
    this.numberField = numberField;
    this.emailField = emailField;
    this.urlField = urlField;
    this.swipeAllowed = swipeAllowed;
    this.skipLanguageSwitch = skipLanguageSwitch;
    this.preferLatin = preferLatin;
    this.showsSuggestions = showsSuggestions;
    this.disableManglish = disableManglish;
    this.forceLatin = forceLatin;
    this.forceEnglishVoice = forceEnglishVoice;
    this.allowDoubleSpacePeriod = allowDoubleSpacePeriod;
  }

  /**
   * Reads the editor the keyboard starts for. Passwords, e-mail addresses and URLs are typed in
   * Latin with no swipe, Manglish or double-space period; an editor that asks for no suggestions
   * gets no Manglish.
   */
  public static EditorState from(EditorInfo info) {
    int inputType = info.inputType;
    int inputClass = inputType & InputType.TYPE_MASK_CLASS;
    int variation = inputType & InputType.TYPE_MASK_VARIATION;
    boolean text = inputClass == InputType.TYPE_CLASS_TEXT;
    boolean email = text && (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        || variation == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
    boolean url = text && variation == InputType.TYPE_TEXT_VARIATION_URI;
    boolean latinOnly = InputModes.isPasswordMode(inputType) || email || url;
    boolean noSuggestions = (inputType & InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS) != 0;
    return new EditorState(info.packageName, inputType,
        inputClass == InputType.TYPE_CLASS_NUMBER || inputClass == InputType.TYPE_CLASS_PHONE,
        email, url, text && !latinOnly, false, false, text && !latinOnly && !noSuggestions,
        noSuggestions, latinOnly, latinOnly, text && !latinOnly);
  }
}
