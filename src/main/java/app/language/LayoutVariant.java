package app.language;

import com.google.android.gms.internal.mlkit_vision_digital_ink.qb0;

import kotlin.enums.EnumEntries;

import zs.c_2;

public enum LayoutVariant {

  @c_2("PRIMARY")
  PRIMARY(0L),

  @c_2("ALT_1")
  ALT_1(1L);

  private static final EnumEntries<LayoutVariant> ENTRIES = qb0.f(values());

  public static final Companion Companion = new Companion();

  /**
   * Matches on the stored value, not the ordinal. An unknown value such as 7 returns PRIMARY
   * instead of failing.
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
