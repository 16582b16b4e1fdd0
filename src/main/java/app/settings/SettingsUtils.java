/*
 * Maps a settings type code to its value class, and starts the highlight blink on a row.
 */
package app.settings;

import android.view.View;

import image.decode.ErrorLogger;

public final class SettingsUtils {
  public static Class settingsTypeToClass(int type) {
    // Codes: -1 is reported as missing, 0 maps to boolean, 1 to int, 2 to Object, and any other
    // code is reported as invalid. Reported cases return null.
    if (type != -1) {
      if (type != 0) {
        if (type != 1) {
          if (type != 2) {
            ErrorLogger.report("Invalid settingsType");
            return null;
          }
          return Object.class;
        }
        return int.class;
      }
      return boolean.class;
    }
    ErrorLogger.report("settingsType is required");
    return null;
  }

  public static void highlightItem(SettingsItemView settingsItemView) {
	  View highlightView = settingsItemView.getHighlightView();
	    if (highlightView == null) {
	        return;
	    }
    
    // Starting from alpha 0, the view waits 500 ms, then fades in, out, in and out, 200 ms each.
    highlightView.setAlpha(0f);
    highlightView.postDelayed(new FadeInThenBlinkRunnable(highlightView), 500L);
  }
}
