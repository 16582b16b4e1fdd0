/*
 * Turns EndlessScrollListener's end-of-list signal into a ZenviBexView page load. It skips the
 * load while one is in flight, and once gifUrls reaches MAX_GIF_LIMIT it hides the progress bar
 * instead of loading.
 */
package zenvibex;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class StaggeredLoadMoreListener extends EndlessScrollListener {
	public final ZenviBexView gallery;

	public StaggeredLoadMoreListener(StaggeredGridLayoutManager layoutManager, ZenviBexView gallery) {
		super(layoutManager);
		this.gallery = gallery;
	}

	@Override
	protected void onLoadMore() {
		if (!gallery.isLoading) {
			if (gallery.gifUrls.size() >= ZenviBexView.MAX_GIF_LIMIT) {
				gallery.binding.progressBar.setVisibility(View.GONE);
				return;
			}
			gallery.loadGifs();
		}
	}
}
