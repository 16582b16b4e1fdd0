/*
 * Lists the layout variants, each tied to a long value, with Gson names that match the constant
 * names, and turns a stored value back into a variant.
 */
package app.language;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LayoutVariant {

  @SerializedName("PRIMARY")
  PRIMARY(0L),

  @SerializedName("ALT_1")
  ALT_1(1L);

  private static final EnumEntries<LayoutVariant> ENTRIES = EnumEntriesKt.enumEntries(values());

  public static final Companion Companion = new Companion();

  /**
   * Scans ENTRIES in order and returns the first variant whose value matches; a value with no
   * match, such as 5, falls back to PRIMARY instead of failing.
   */
  public static final LayoutVariant fromValueOrDefault(long value) {
    for (LayoutVariant it : getEntries()) {
      if (it.getValue() == value) {
        return it;
      }
    }
    return PRIMARY;
  }

  public static EnumEntries<LayoutVariant> getEntries() {
    return ENTRIES;
  }

  private final long value;

  public final long getValue() {
    return value;
  }

  private LayoutVariant(long value) {
    this.value = value;
  }

  public static final class Companion {}
}
