package com.ixtebex.settings;

import android.content.Context;

import com.clusterdev.hindikeyboard.R;

/** Key press vibration levels, stored in "vibrate_level" as a duration in milliseconds. */
public final class VibrationLevels {
  /**
   * -1 means "system default": KeyFeedback plays the system haptic effect for a negative level
   * instead of vibrating for a fixed number of milliseconds.
   */
  public static final int DEFAULT_LEVEL = -1;

  /** The label of a level: the default's name, or the duration, e.g. "25 ms". */
  public static String formatLevel(Context context, int level) {
    return level < 0
        ? context.getString(R.string.vibration_level_default)
        : context.getString(R.string.vibration_level_ms, level);
  }

  private VibrationLevels() {}
}
