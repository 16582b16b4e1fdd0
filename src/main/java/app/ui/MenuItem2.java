/*
 * Lists eight menu item kinds; getEntries returns entries built once from values() in declaration
 * order.
 */
package app.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MenuItem2 {
  STICKER,
  GIF,
  EMOJI,
  MORE_EMOJI,
  PROMOTED_APP,
  CLIPBOARD,
  UNIFIED_MENU,
  WRITING_ASSISTANT;

  private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<MenuItem2> getEntries() {
    return ENTRIES;
  }
}
