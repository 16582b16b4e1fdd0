package app.accessibility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.EditorInfo;

import input.InputTypes;

import platform.SecureSettingKeys;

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

  public final boolean shouldAnnounceFor(EditorInfo info) {
    if (info == null) {
      return false;
    }
    // With no setting name the secure-setting check is skipped. A nonzero stored value suppresses
    // announcements.
    String settingName = SecureSettingKeys.settingName;
    if (settingName != null) {
      int setting =
          Settings.Secure.getInt(context.getContentResolver(), settingName, 0);
      if (setting != 0) {
        return false;
      }
    }
    // Nothing is announced while audio is routed to a wired headset or Bluetooth A2DP.
    if (audioManager.isWiredHeadsetOn() || audioManager.isBluetoothA2dpOn()) {
      return false;
    }
    return InputTypes.isSpeakable(info.inputType);
  }

  public AccessibilityManager accessibilityManager;
  public AudioManager audioManager;
  public Context context;
  public String pendingLabel;
  public String pendingDescription;
}
