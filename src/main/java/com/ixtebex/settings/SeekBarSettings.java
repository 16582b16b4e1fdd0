/*
 * Resolves a seek-bar preference name to its SeekBarSetting through a fixed name-to-setting map,
 * logging an error and returning null for unmapped names.
 */
package com.ixtebex.settings;

import logging.ErrorLogger;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class SeekBarSettings {
  public static final Object SEEK_BAR_SETTINGS =
      MapsKt.mapOf(
          new Pair<>("keyboard_size_multiplier", SeekBarSetting.KEYBOARD_SIZE),
          new Pair<>("key_font_size_multiplier", new KeyboardSizeSteps(
              SeekBarSetting.SIZE_STEPS, SeekBarSetting.DEFAULT_SIZE)));

  public static final SeekBarSetting getSeekBarSetting(String preferenceName) {
    // The map is typed as Object, so it is cast to a raw Map; each value must be a SeekBarSetting
    // for the cast to succeed.
    SeekBarSetting seekBarSetting = (SeekBarSetting) ((Map) SEEK_BAR_SETTINGS).get(preferenceName);
    if (seekBarSetting != null) {
      return seekBarSetting;
    }
    ErrorLogger.logError(
        "No seekbar setting defined for settingsName=" + preferenceName + ". Add an entry in SEEK_BAR_SETTINGS.");
    return null;
  }
}
