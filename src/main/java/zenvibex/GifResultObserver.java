/*
 * Applies each SearchResult from a GIF fetch to the ZenviBexView that started it. It first ends
 * the loading state, then shows an error, shows the no-result view, or appends the new urls to the
 * view's gifUrls and notifies its adapter. ZenviBexView.loadGifs creates one observer per request,
 * and when offline it calls the observer directly.
 */
package zenvibex;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsLogger;

import app.common2.CopyCallback;

import au.l_2;

import com.clusterdev.hindikeyboard.R;

import gif.model.GifRequest;

import gifsearch.SearchResult;

import keyboard.ui.ViewState;

import java.util.ArrayList;
import java.util.List;

/**
 * Updates the gallery views for each {@link SearchResult} delivered by a GIF request.
 */
public final class GifResultObserver implements CopyCallback {

	public final ZenviBexView owner;

	public GifResultObserver(ZenviBexView owner) {
		this.owner = owner;
	}

	@Override
	public void onGifsLoaded(Object o) {
		SearchResult result = (SearchResult) o;
		View progress = owner.binding.progressBar;
		View container = owner.binding.resultContainer;

		progress.setVisibility(View.GONE);
		// Cleared before branching, so StaggeredLoadMoreListener can request another page whatever
		// the outcome.
		owner.isLoading = false;

		if (result instanceof SearchResult.FailureResult) {
			container.setVisibility(View.GONE);
			owner.showError(R.string.error_no_network_message, R.drawable.ic_no_network);
		} else if (result instanceof SearchResult.SuccessResult) {

			SearchResult.SuccessResult success = (SearchResult.SuccessResult) result;
			ArrayList<String> currentGifs = owner.gifUrls;
			List<String> newUrls = (List<String>) success.urls;

			// An empty page after earlier results marks the end of pagination: the existing grid
			// stays as it is, and the progress bar is already hidden.
			if (newUrls.isEmpty() && !currentGifs.isEmpty()) {
				// No more items for pagination
				return;
			}

			container.setVisibility(View.VISIBLE);
			owner.hideStatusViews();

			GifRequest req = success.request;
			String keyword = req.keyword;
			boolean hasResults = !newUrls.isEmpty();

			// Analytics records only user-typed searches, not predefined categories.
			if (!req.isPredefinedCategory) {
				AnalyticsLogger.logSearchResult(ViewState.LoadedState.GIFS, hasResults, keyword);
			}

			if (!hasResults) {
				ww.a_2.a_3 logger = ww.a_2.a;
				logger.k("Gifex");
				logger.d("no results found with keyword : %s", keyword);
				owner.hideStatusViews();
				((LinearLayout) owner.binding.noResult.root).setVisibility(View.VISIBLE);
			} else {
				ww.a_2.a_3 logger = ww.a_2.a;
				logger.k("Gifex");
				logger.a("size of urls %s", newUrls.size());
				int oldSize = currentGifs.size();
				currentGifs.addAll(newUrls);
				RecyclerView.f_2 adapter = owner.adapter;
				// An oldSize of 0 means the list was empty before this page, so adapter.g() is
				// called; otherwise adapter.j gets the start index and count of the appended
				// range, e.g. 50 existing urls plus 50 new gives j(50, 50).
				if (oldSize - 1 < 0) {
					adapter.g();
				} else {
					adapter.j(oldSize, newUrls.size());
				}
			}
		} else if (result instanceof SearchResult.LoadingResult) {
			owner.showError(R.string.gifs_error_message, R.drawable.ic_unknown_error);
		} else {
			l_2.a();
		}
	}
}
