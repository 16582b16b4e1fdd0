package app.ui.tiles;

import com.google.android.gms.internal.mlkit_vision_digital_ink.qb0;

import java.util.Iterator;

import tt.p_2;
import tt.r_2;

/**
 * Every constant carries a distinct int value. fromValue returns the first match, so a repeated
 * value would hide the later constant.
 */
@r_2(generateAdapter = false)
public enum TileType {
  @p_2(name = "tiles_vertical") VERTICAL(0),
  @p_2(name = "tiles_vertical_install_card") VERTICAL_INSTALL_CARD(1),
  @p_2(name = "tiles") HORIZONTAL(2),
  @p_2(name = "horizontal_scrollable_tiles_xl") HORIZONTAL_SCROLLABLE_L(3),
  @p_2(name = "horizontal_scrollable_tiles_sm") HORIZONTAL_SCROLLABLE_SM(4),
  @p_2(name = "product_tiles_v2") PRODUCT_TILE(5),
  @p_2(name = "banner") BANNER(6),
  @p_2(name = "product_tiles_v3") PRODUCT_TILES_V3(7),
  @p_2(name = "tiles_vertical_compact") VERTICAL_COMPACT(8);

  private static final hu.a_2 ENTRIES = qb0.f(values());
  public static final TileType.Companion Companion = new TileType.Companion();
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
   * True for the two horizontal scrollable kinds and the two product tile kinds; every other kind
   * is false.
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

  /**
   * VERTICAL_INSTALL_CARD does not count as vertical here.
   */
  public final boolean isVertical() {
    return (this == VERTICAL_COMPACT || this == VERTICAL);
  }

  public static hu.a_2<TileType> getEntries() {
    return ENTRIES;
  }

    public static final class Companion {
        public Companion() {
        }

        // Falls back to HORIZONTAL when no tile type has the given value
        public static final TileType fromValue(int value) {
              // A miss leaves candidate null, which is then replaced by HORIZONTAL. For example,
              // fromValue(6) gives BANNER and fromValue(42) gives HORIZONTAL.
              Object fallback = null;
              Iterator iterator = TileType.getEntries().iterator();
              Object candidate = null;

              while (true) {
                if (!iterator.hasNext()) {
                  candidate = fallback;
                  break;
                }

                candidate = iterator.next();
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
