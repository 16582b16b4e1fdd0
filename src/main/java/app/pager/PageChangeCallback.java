/*
 * Keeps the thumbnails of the status pager's holders in step with scrolling, and passes each newly
 * selected page to showStatus.
 */
package app.pager;

import androidx.viewpager2.widget.ViewPager2;

import java.util.LinkedHashSet;

import kotlin.jvm.internal.Intrinsics;

import app.status.StatusPreviewAdapter;

public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final StatusPreviewView previewView;

    public PageChangeCallback(StatusPreviewView statusPreviewView) {
        this.previewView = statusPreviewView;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageScrolled(int i, float f, int i2) {
        StatusPreviewAdapter statusPreviewAdapter = this.previewView.pagerAdapter;
        if (statusPreviewAdapter != null) {
            // A non-zero pixel offset means pages i and i + 1 are both partly visible. Example:
            // scrolling from page 2 with a 40 px offset leaves holders 2 and 3 alone and turns the
            // thumbnail on for the rest; at 0 px, only holder 2 is skipped.
            boolean z = i2 != 0;
            for (StatusPreviewAdapter.PreviewViewHolder next : (LinkedHashSet<StatusPreviewAdapter.PreviewViewHolder>) statusPreviewAdapter.holders) {
                int b = next.getBindingAdapterPosition();
                // The active holder is also left alone, wherever it sits.
                if (b != i && (!z || b != i + 1) && !next.equals(statusPreviewAdapter.activeHolder)) {
                    next.setThumbnailVisible(true);
                }
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
        throw null;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int i) {
        this.previewView.showStatus(i);
    }
}
