/*
 * Enumerates tile layouts, each with the JSON name Moshi reads and writes and an integer value
 * from 0 to 8. fromValue turns an integer back into a type by scanning the entries, using
 * HORIZONTAL when none matches, while isScrollableTile and isVertical group the types.
 */
package app.ui.tiles;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.Iterator;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@JsonClass(generateAdapter = false)
public enum TileType {
  @Json(name = "tiles_vertical") VERTICAL(0),
  @Json(name = "tiles_vertical_install_card") VERTICAL_INSTALL_CARD(1),
  @Json(name = "tiles") HORIZONTAL(2),
  @Json(name = "horizontal_scrollable_tiles_xl") HORIZONTAL_SCROLLABLE_L(3),
  @Json(name = "horizontal_scrollable_tiles_sm") HORIZONTAL_SCROLLABLE_SM(4),
  @Json(name = "product_tiles_v2") PRODUCT_TILE(5),
  @Json(name = "banner") BANNER(6),
  @Json(name = "product_tiles_v3") PRODUCT_TILES_V3(7),
  @Json(name = "tiles_vertical_compact") VERTICAL_COMPACT(8);

  private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
  public static final TileType.Companion Companion = new TileType.Companion();
  /**
   * Equal to the declaration index for every constant here and unique, so fromValue finds at most
   * one match.
   */
  private final int value;

  TileType(int value) {
    this.value = value;
  }

  public static final TileType fromValue(int value) {
    return TileType.Companion.fromValue(value);
  }

  public final int getValue() {
    return value;
  }

  /**
   * True only for HORIZONTAL_SCROLLABLE_L, HORIZONTAL_SCROLLABLE_SM, PRODUCT_TILE and
   * PRODUCT_TILES_V3.
   */
  public final boolean isScrollableTile() {
    boolean scrollable;
    if (this != HORIZONTAL_SCROLLABLE_L
            && this != HORIZONTAL_SCROLLABLE_SM
            && this != PRODUCT_TILE
            && this != PRODUCT_TILES_V3) {
      scrollable = false;
    } else {
      scrollable = true;
    }

    return scrollable;
  }

  public final boolean isVertical() {
    return (this == VERTICAL_COMPACT || this == VERTICAL);
  }

  public static EnumEntries<TileType> getEntries() {
    return ENTRIES;
  }

    public static final class Companion {
        public Companion() {
        }

        // Falls back to HORIZONTAL when no tile type has the given value
        public static final TileType fromValue(int value) {
              // fallback stays null, so a scan with no match leaves candidate null and the check
              // below returns HORIZONTAL; fromValue(6) returns BANNER, while fromValue(42) returns
              // HORIZONTAL.
              Object fallback = null;
              Iterator iterator = TileType.getEntries().iterator();
              Object candidate = null;

              while (true) {
                if (!iterator.hasNext()) {
                  candidate = fallback;
                  break;
                }

                candidate = iterator.next();
                // The loop stops at the first type whose value equals the argument.
                if (((TileType) candidate).getValue() == value) {
                  break;
                }
              }

              TileType result = (TileType) candidate;
              if (candidate == null) {
                result = TileType.HORIZONTAL;
              }

              return result;
            }
    }
}
