/*
 * Sets grid span sizes for the preview list. Items of view type 1 or 3 take maxItemCount spans,
 * and every other item takes one.
 */
package app.pager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class PagerSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final RecyclerView recyclerView;
    public final StatusPreviewView previewView;

    public PagerSpanLookup(RecyclerView recyclerView, StatusPreviewView statusPreviewView) {
        this.recyclerView = recyclerView;
        this.previewView = statusPreviewView;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int i) {
        RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
        // getClass() makes a missing adapter fail here with a NullPointerException.
        adapter.getClass();
        int viewType = adapter.getItemViewType(i);
        if (viewType != 1) {
            // Example: with maxItemCount 4, a type 3 item returns 4 and a type 2 item returns 1.
            return viewType != 3 ? 1 : this.previewView.maxItemCount;
        }
        return this.previewView.maxItemCount;
    }
}
