/*
 * Sets span sizes in the theme picker grid from the view type that the fragment's merged
 * ConcatAdapter reports at each position. Types 1 and 3 span all columns, and every other type
 * takes one.
 */
package app.themes;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;

import kotlin.jvm.internal.Intrinsics;

public final class ColumnSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final GridLayoutManager layoutManager;
    public final ThemePickerFragment fragment;

    public ColumnSpanLookup(GridLayoutManager gridLayoutManager, ThemePickerFragment themePickerFragment) {
        this.layoutManager = gridLayoutManager;
        this.fragment = themePickerFragment;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int i) {
        int columnCount = this.layoutManager.getSpanCount();
        ConcatAdapter concatAdapter = this.fragment.mergedAdapter;
        if (concatAdapter != null) {
            int viewType = concatAdapter.getItemViewType(i);
            // The span count is read on each call, so it follows any change to the column count.
            // Example: with 3 columns, a type 3 item returns 3 and a type 2 item returns 1.
            return (viewType == 1 || (viewType != 2 && viewType == 3)) ? columnCount : 1;
        }
        // mergedAdapter is late-initialised, so asking for a span before the fragment sets it
        // throws.
        Intrinsics.throwUninitializedPropertyAccessException("mergedAdapter");
        throw null;
    }
}
