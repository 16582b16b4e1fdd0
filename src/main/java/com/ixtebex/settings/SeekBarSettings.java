package com.ixtebex.settings;

import au.q_2;

import flow.util.j0_2;

import format.StringFormat;

import logging.ErrorLogger;

import java.util.Map;

/**
 * Each entry pairs a preference name with its seek bar setting; getSeekBarSetting reads this
 * object as a Map.
 */
public final class SeekBarSettings {
  public static final Object SEEK_BAR_SETTINGS =
      j0_2.h(
          new q_2<>("keyboard_size_multiplier", SeekBarSetting.KEYBOARD_SIZE),
          new q_2<>("key_font_size_multiplier", new KeyboardSizeSteps(
              SeekBarSetting.SIZE_STEPS, SeekBarSetting.DEFAULT_SIZE)));

  /**
   * Unknown names are logged as an error and return null, so callers must handle null.
   */
  public static final SeekBarSetting getSeekBarSetting(String preferenceName) {
    SeekBarSetting seekBarSetting = (SeekBarSetting) ((Map) SEEK_BAR_SETTINGS).get(preferenceName);
    if (seekBarSetting != null) {
      return seekBarSetting;
    }
    ErrorLogger.logError(
        StringFormat.format("No seekbar setting defined for settingsName=", preferenceName, ". Add an entry in SEEK_BAR_SETTINGS."));
    return null;
  }
}
