/*
 * Captures a key's text sizes, colors, padding and width from a styled TypedArray in one immutable
 * object; fromAttributes builds one only when the array holds at least one index from a fixed
 * lookup set, and otherwise returns null.
 */
package keyboard.attrs;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.SparseIntArray;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import ui.platform.DimensionUtils;

/** Style attributes of a key, read from a {@link TypedArray}. */
public final class KeyStyleAttributes {
  public final float labelTextSize;
  public final float hintTextSize;
  public final float popupTextSize;
  public final float iconSize;
  public final @ColorInt int backgroundColor;
  public final @ColorInt int textColor;
  public final @ColorInt int shadowColor;
  public final @ColorInt int hintColor;
  public final @ColorInt int popupColor;
  public final @ColorInt int borderColor;
  public final @ColorInt int hintBorderColor;
  public final @ColorInt int iconColor;
  public final @ColorInt int pressedColor;
  public final @ColorInt int labelColor;
  public final @ColorInt int subLabelColor;
  public final float shadowRadius;
  public final float horizontalPadding;
  public final float verticalPadding;

  /**
   * Pixel width when style index 36 holds a dimension; -1 when it is absent or of any other type,
   * such as a plain integer or fraction.
   */
  public final int keyWidth;

  public KeyStyleAttributes(TypedArray a) {
    float borderOutsideHeight = DimensionUtils.readFloat(-1, 23, a);
    TypedValue peekBorderOutsideHeight = a.peekValue(23);
    if (peekBorderOutsideHeight != null && peekBorderOutsideHeight.type == TypedValue.TYPE_DIMENSION) {
      a.getDimensionPixelSize(23, -1);
    }
    float borderOutsideWidth = DimensionUtils.readFloat(-1, 21, a);
    TypedValue peekBorderOutsideWidth = a.peekValue(21);
    if (peekBorderOutsideWidth != null && peekBorderOutsideWidth.type == TypedValue.TYPE_DIMENSION) {
      a.getDimensionPixelSize(21, -1);
    }
    TypedValue peekWidth = a.peekValue(36);
    keyWidth = (peekWidth != null && peekWidth.type == TypedValue.TYPE_DIMENSION) ? a.getDimensionPixelSize(36, -1) : -1;
    labelTextSize = DimensionUtils.readFloat(-1, 22, a);
    hintTextSize = DimensionUtils.readFloat(-1, 18, a);
    popupTextSize = DimensionUtils.readFloat(-1, 28, a);
    iconSize = DimensionUtils.readFloat(-1, 15, a);
    // Every color field falls back to Color.TRANSPARENT, which is 0, when its index is missing, so
    // an unset color can't be told apart from an explicit transparent one.
    backgroundColor = a.getColor(43, Color.TRANSPARENT);
    textColor = a.getColor(42, Color.TRANSPARENT);
    shadowColor = a.getColor(3, Color.TRANSPARENT);
    hintColor = a.getColor(31, Color.TRANSPARENT);
    popupColor = a.getColor(32, Color.TRANSPARENT);
    borderColor = a.getColor(5, Color.TRANSPARENT);
    hintBorderColor = a.getColor(17, Color.TRANSPARENT);
    iconColor = a.getColor(13, Color.TRANSPARENT);
    pressedColor = a.getColor(27, Color.TRANSPARENT);
    labelColor = a.getColor(26, Color.TRANSPARENT);
    subLabelColor = a.getColor(25, Color.TRANSPARENT);
    // The shadow radius and both paddings default to 0 rather than the -1 passed for the text and
    // icon sizes.
    shadowRadius = DimensionUtils.readFloat(0, 16, a);
    horizontalPadding = DimensionUtils.readFloat(0, 20, a);
    verticalPadding = DimensionUtils.readFloat(0, 14, a);
  }

  /**
   * Create a new KeyStyleAttributes instance from the given {@code attributes}, or null if
   * no known attributes were found.
   */
  @Nullable
  public static KeyStyleAttributes fromAttributes(TypedArray attributes) {
    // Returns at the first index of the array found in KNOWN_ATTRS; the new object still reads
    // every index it knows, not just the matched one, so one match is enough to fill all fields.
    int n = attributes.getIndexCount();
    for (int i = 0; i < n; i++) {
      int keyStyleAttr = attributes.getIndex(i);
      if (KNOWN_ATTRS.get(keyStyleAttr, 0) != 0) {
        return new KeyStyleAttributes(attributes);
      }
    }
    return null;
  }

  /** Known attributes used in {@link #fromAttributes}, for quick detection. */
  public static final SparseIntArray KNOWN_ATTRS;

  static {
    // Each index maps to 1 because fromAttributes looks up with a default of 0, so any nonzero
    // value marks membership.
    int[] keys = {23, 21, 22, 18, 28, 15, 42, 3, 31, 32, 5, 17, 13, 27, 26, 25, 16, 20, 14};
    KNOWN_ATTRS = new SparseIntArray();
    for (int key : keys) {
      KNOWN_ATTRS.put(key, 1);
    }
  }
}
