/*
 * Value pairing a tile pill with the key of the page it was chosen from, compared field by field.
 */
package app.callbacks;

import kotlin.jvm.internal.Intrinsics;
import com.ixtebex.promotedtiles.TilePillModel;

public final class PillSelection {

  public final TilePillModel pill;
  public final String previousPage;

  public PillSelection(TilePillModel pill, String previousPage) {
    // A null pill throws NullPointerException here; previousPage is stored unchecked.
    pill.getClass();
    this.pill = pill;
    this.previousPage = previousPage;
  }

  @Override
  public final boolean equals(Object o) {
    if (this != o) {
      if (o instanceof PillSelection) {
        PillSelection pillSelection = (PillSelection) o;
        return Intrinsics.areEqual(this.pill, pillSelection.pill) && this.previousPage.equals(pillSelection.previousPage);
      } else return false;
    } else return true;
  }

  @Override
  public final int hashCode() {
    // Matches equals: pill hash times 31 plus previousPage hash. Both this method and equals
    // dereference previousPage, so they need it non-null.
    return this.previousPage.hashCode() + (this.pill.hashCode() * 31);
  }

  @Override
  public final String toString() {
    return "PillSelection(pill=" + this.pill + ", previousPage=" + this.previousPage + ')';
  }
}
