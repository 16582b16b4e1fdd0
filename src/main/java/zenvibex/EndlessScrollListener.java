package zenvibex;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import kotlin.collections.ArraysKt;

/**
 * Listens to scroll events to detect when the user has scrolled to the end of the list,
 * then calls {@link #onLoadMore()} so the subclass can fetch the next page of results.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
	public final StaggeredGridLayoutManager layoutManager;
	public final int threshold = 50; // minimum item count before more pages are requested

	public EndlessScrollListener(StaggeredGridLayoutManager layoutManager) {
		this.layoutManager = layoutManager;
	}

	@Override
	public void onScrolled(RecyclerView rv, int dx, int dy) {
		StaggeredGridLayoutManager lm = layoutManager;
		int visibleItemCount = lm.getChildCount();
		int totalItemCount = lm.getItemCount();
		// A null first position counts as 0.
		Integer firstVisiblePosition = ArraysKt.firstOrNull(lm.findFirstVisibleItemPositions(null));
		int firstVisibleItem = firstVisiblePosition == null ? 0 : firstVisiblePosition.intValue();

		// The end of the list is on screen when the visible count plus the first visible position
		// reaches the total. For example, 10 visible from position 40 in a list of 50.
		if (visibleItemCount + firstVisibleItem >= totalItemCount) {
			// Lists under 50 items never page, so a first page shorter than the 50 requested is
			// final.
			if (totalItemCount >= threshold) {
				// Trigger load more
				ArraysKt.firstOrNull(lm.findFirstVisibleItemPositions(null));
				onLoadMore();
			}
		}
	}

	protected abstract void onLoadMore();
}
