/*
 * Equality needs both the suggestion info and the view to match. The hash is the info hash times
 * 31 plus the view hash.
 */
package app.autofill;

import android.view.inputmethod.InlineSuggestionInfo;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

// Pairs an inline suggestion's info with the view that shows it
public final class AutoFillSuggestion {
  public final InlineSuggestionInfo info;
  public final FrameLayout view;

  public AutoFillSuggestion(InlineSuggestionInfo info, FrameLayout view) {
    this.info = info;
    this.view = view;
  }

  @Override
  public final boolean equals(Object o) {
    if (this != o) {
      if (o instanceof AutoFillSuggestion) {
        AutoFillSuggestion other = (AutoFillSuggestion) o;
        if (Intrinsics.areEqual(info, other.info) && view.equals(other.view)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = info.hashCode() * 31;
    return view.hashCode() + result;
  }

  @Override
  public final String toString() {
    return "AutoFillSuggestion(info=" + info + ", view=" + view + ")";
  }
}
