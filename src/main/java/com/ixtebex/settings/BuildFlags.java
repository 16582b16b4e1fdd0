package com.ixtebex.settings;

/** Build-time switches read by the settings code. */
public final class BuildFlags {
  /**
   * When true, KeyboardSettings leaves the language state untouched and does not apply the stored
   * language preferences. Off by default, so language setup runs normally.
   */
  public static boolean skipLanguageSetup = false;

  private BuildFlags() {}
}
