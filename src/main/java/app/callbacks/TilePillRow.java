/*
 * Row model for one tile pill that records whether the pill is selected and an optional render
 * style, with equality over all three fields.
 */
package app.callbacks;

import kotlin.jvm.internal.Intrinsics;
import com.ixtebex.promotedtiles.TilePillModel;
import com.ixtebex.promotedtiles.TilePillStyle;

public final class TilePillRow {

  public final TilePillModel pill;
  /**
   * True if this pill is currently selected.
   */
  public final boolean isSelected;
  /**
   * Style to be used for rendering current pill.
   */
  public final TilePillStyle pillStyle;

  public TilePillRow(TilePillModel pill, boolean isSelected, TilePillStyle pillStyle) {
    // pill must be non-null; pillStyle may be null and then counts as hash 0.
    pill.getClass();
    this.pill = pill;
    this.isSelected = isSelected;
    this.pillStyle = pillStyle;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TilePillRow)) {
      return false;
    }
    TilePillRow other = (TilePillRow) o;
    if (!Intrinsics.areEqual(this.pill, other.pill)) {
      return false;
    }
    // Parsed as (!this.isSelected) == other.isSelected, which is true exactly when the two flags
    // differ.
    if (!this.isSelected == other.isSelected) {
      return false;
    }
    if (!Intrinsics.areEqual(this.pillStyle, other.pillStyle)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 1231 and 1237 are the Boolean hash values for true and false. A selected pill whose hash is
    // 1, with a null style, gives (1 * 31 + 1231) * 31 = 39122.
    return (this.pillStyle == null ? 0 : this.pillStyle.hashCode())
        + ((this.isSelected ? 1231 : 1237) + this.pill.hashCode() * 31) * 31;
  }

  @Override
  public final String toString() {
    return "TilePillRow(pill="
        + this.pill
        + ", isSelected="
        + this.isSelected
        + ", pillStyle="
        + this.pillStyle
        + ')';
  }
}
