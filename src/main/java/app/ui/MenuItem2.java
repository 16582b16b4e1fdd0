package app.ui;

import com.google.android.gms.internal.mlkit_vision_digital_ink.qb0;

public enum MenuItem2 {
  STICKER,
  GIF,
  EMOJI,
  MORE_EMOJI,
  PROMOTED_APP,
  CLIPBOARD,
  UNIFIED_MENU,
  WRITING_ASSISTANT;

  /**
   * Built once when the enum class initializes and shared by every getEntries call.
   */
  private static final hu.a_2 ENTRIES = qb0.f(values());

  public static hu.a_2<MenuItem2> getEntries() {
    return ENTRIES;
  }
}
