package app.accessibility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.EditorInfo;

import input.InputModes;

/** Encapsulates state regarding system-level accessibility settings. */
@SuppressLint("StaticFieldLeak")
public final class AccessibilityState {

  /**
   * This is a shared singleton. context and both managers are public fields that must be set
   * before the query methods run, or those methods throw NullPointerException.
   */
  public static final AccessibilityState instance = new AccessibilityState();

  public final boolean isTouchExplorationActive() {
    return accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled();
  }

  /** True while an accessibility service is on; false before accessibilityManager has been set. */
  public final boolean isAccessibilityEnabled() {
    return accessibilityManager != null && accessibilityManager.isEnabled();
  }

  public final boolean shouldAnnounceFor(EditorInfo info) {
    if (info == null) {
      return false;
    }
    // True when the typed text should be obscured (not spoken). With no setting name the
    // secure-setting check is skipped; a nonzero stored value means the user chose to have
    // passwords spoken, so nothing is obscured.
    String settingName = Settings.Secure.ACCESSIBILITY_SPEAK_PASSWORD;
    if (settingName != null) {
      int setting =
          Settings.Secure.getInt(context.getContentResolver(), settingName, 0);
      if (setting != 0) {
        return false;
      }
    }
    // Nothing is obscured while audio is routed to a wired headset or Bluetooth A2DP.
    if (audioManager.isWiredHeadsetOn() || audioManager.isBluetoothA2dpOn()) {
      return false;
    }
    // Only password fields are obscured.
    return InputModes.isPasswordMode(info.inputType);
  }

  public AccessibilityManager accessibilityManager;
  public AudioManager audioManager;
  public Context context;
  public String pendingLabel;
  public String pendingDescription;
}
