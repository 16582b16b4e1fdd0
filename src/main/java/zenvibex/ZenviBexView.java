/*
 * Shows one GIF gallery page: a staggered grid of GIF urls for a fixed keyword, plus progress,
 * no-network and no-result states. The constructor inflates and binds the layout, wires the grid,
 * adapter, retry button and scroll listeners, then starts the first fetch. loadGifs issues each
 * page request and keeps it in pendingRequest. GifResultObserver later clears isLoading, appends
 * to gifUrls and updates the adapter, and StaggeredLoadMoreListener calls loadGifs again near the
 * end of the list. Detaching from the window marks the pending request canceled.
 */
package zenvibex;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.common2.ActivityUtils;
import app.common2.ViewExtensions;
import app.mediasearch.MediaPageListener;
import app.network.Request;
import app.ui.binding.ZenviBexBinding;
import app.ui.binding.HeaderBinding;
import app.ui.binding.NoResultBinding;

import b4.d1_2;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.gifs.gifex.source.klipy.model.KlipyResponse;
import com.google.android.gms.internal.mlkit_vision_digital_ink.za0;
import com.google.gson.internal.n_2;

import gif.model.GifRequest;

import gifclient.GifClientHolder;

import alnemex.GifActions;
import alnemex.GifsAdapter;

import gifsearch.GifSearchCallback;
import gifsearch.SearchResult;

import inputlayout.chooser.ChooserClickDispatcher;

import java.util.ArrayList;

public final class ZenviBexView extends FrameLayout {
	/**
	 * Upper bound on the size of gifUrls; StaggeredLoadMoreListener stops requesting pages once
	 * the list holds this many.
	 */
	public static final int MAX_GIF_LIMIT = 1000;

	/**
	 * Set through setCurrentTab; GifScrollListener forwards scroll offsets only while this is
	 * true.
	 */
	public boolean isTabSelected;
	public final String keyword;
	public final ZenviBexBinding binding;
	public final GifsAdapter adapter;
	public final MediaPageListener callbacks;
	public final boolean trending;
	public Request<KlipyResponse> pendingRequest;
	/**
	 * True from loadGifs until GifResultObserver receives a result; StaggeredLoadMoreListener
	 * skips load-more while it is set.
	 */
	public boolean isLoading;

	/**
	 * This same list instance is given to GifsAdapter and appended to by GifResultObserver.
	 * Whether it is empty decides whether a request is a reset and where the progress bar sits.
	 */
	public final ArrayList<String> gifUrls = new ArrayList<>();

	public ZenviBexView(
			Context context,
			n_2 listener,
			String keyword,
			boolean trending,
			GifsAdapter.GifItemListener gifItemListener,
			int index,
			MediaPageListener pageListener) {
		super(context);
		this.keyword = keyword;
		this.trending = trending;
		this.callbacks = pageListener;
		LayoutInflater.from(context).inflate(R.layout.gif_gallery_view, this);

		// Bind the inflated views; a missing view ends in the error below
		int missingId = R.id.gifsNoNetworkView;
		// Before each lookup its id is stored in missingId, or missingChildId for child views. A
		// null result then leads to a message naming that id, followed by throw null, which raises
		// a NullPointerException and aborts construction.
		View noNetworkView = a3.a_2.c(this, R.id.gifsNoNetworkView);
		if (noNetworkView != null) {
			int missingChildId = R.id.btnRetryGifs;
			Button btnRetryGifs = (Button) a3.a_2.c(noNetworkView, R.id.btnRetryGifs);
			if (btnRetryGifs == null) {
				d1_2.d("Missing required view with ID: ".concat(noNetworkView.getResources().getResourceName(missingChildId)));
				throw null;
			}
			missingChildId = R.id.ivErrorGifs;
			AppCompatImageView ivErrorGifs = (AppCompatImageView) a3.a_2.c(noNetworkView, R.id.ivErrorGifs);
			if (ivErrorGifs == null) {
				d1_2.d("Missing required view with ID: ".concat(noNetworkView.getResources().getResourceName(missingChildId)));
				throw null;
			}
			missingChildId = R.id.tvErrorGifs;
			TextView tvErrorGifs = (TextView) a3.a_2.c(noNetworkView, R.id.tvErrorGifs);
			if (tvErrorGifs == null) {
				d1_2.d("Missing required view with ID: ".concat(noNetworkView.getResources().getResourceName(missingChildId)));
				throw null;
			}
			HeaderBinding noNetwork = new HeaderBinding((ConstraintLayout) noNetworkView, btnRetryGifs, ivErrorGifs, tvErrorGifs);
			missingId = R.id.gifsNoResult;
			View noResultView = a3.a_2.c(this, R.id.gifsNoResult);
			if (noResultView != null) {
				int missingNoResultId = R.id.ivNoResult;
				if ((AppCompatImageView) a3.a_2.c(noResultView, R.id.ivNoResult) == null) {
					d1_2.d("Missing required view with ID: ".concat(noResultView.getResources().getResourceName(missingNoResultId)));
					throw null;
				}
				missingNoResultId = R.id.tvNoResult;
				if ((TextView) a3.a_2.c(noResultView, R.id.tvNoResult) == null) {
					d1_2.d("Missing required view with ID: ".concat(noResultView.getResources().getResourceName(missingNoResultId)));
					throw null;
				}
				NoResultBinding noResult = new NoResultBinding((LinearLayout) noResultView);
				missingId = R.id.gifsProgressBar;
				ProgressBar progressBar = (ProgressBar) a3.a_2.c(this, R.id.gifsProgressBar);
				if (progressBar != null) {
					missingId = R.id.gifsRecyclerView;
					RecyclerView recyclerView = (RecyclerView) a3.a_2.c(this, R.id.gifsRecyclerView);
					if (recyclerView != null) {
						missingId = R.id.llResultContainer;
						LinearLayout resultContainer = (LinearLayout) a3.a_2.c(this, R.id.llResultContainer);
						if (resultContainer != null) {
							missingId = R.id.vBackground;
							View background = a3.a_2.c(this, R.id.vBackground);
							if (background != null) {
								// Reached only when every required view was found; any null lookup
								// leads to the throw instead.
								binding = new ZenviBexBinding(this, noNetwork, noResult, progressBar, recyclerView, resultContainer, background);

								int columns =
										za0.e(context, R.dimen.gif_column_width, 2);
								StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(columns);
								recyclerView.setLayoutManager(layoutManager);
								// Turn on the layout manager's flag, reset its mode and refresh the attached list
								if (!layoutManager.i) {
									layoutManager.i = true;
									layoutManager.j = 0;
									RecyclerView attached = layoutManager.b;
									if (attached != null) {
										attached.E.n();
									}
								}
								recyclerView.setHasFixedSize(true);
								// With no item animator, appended pages appear without animation.
								recyclerView.setItemAnimator(null);
								recyclerView.setTag(index);
								adapter = new GifsAdapter(gifUrls, gifItemListener);
								recyclerView.setAdapter(adapter);

								// The retry button on the no-network layout is wired to the
								// constructor's listener through ChooserClickDispatcher.
								ViewExtensions.setClickListener(btnRetryGifs, new ChooserClickDispatcher(1, listener));

								recyclerView.g(new StaggeredLoadMoreListener(layoutManager, this));
								recyclerView.g(new GifScrollListener(this));

								if (pendingRequest != null) {
									pendingRequest.canceled = true;
								}
								pendingRequest = null;
								// Starting from an empty list makes the first loadGifs a reset
								// request with the progress bar centered.
								gifUrls.clear();
								loadGifs();
								return;
							}
						}
					}
				}
			}
		}
		d1_2.d("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
		throw null;
	}

	public void loadGifs() {
		// Set before any early return, so the offline path still passes through GifResultObserver,
		// which clears it.
		isLoading = true;

		binding.resultContainer.setVisibility(VISIBLE);
		hideStatusViews();

		View progressBar = binding.progressBar;
		progressBar.setVisibility(VISIBLE);

		LayoutParams progressBarLayoutParams =
				(LayoutParams) progressBar.getLayoutParams();
		// An empty list means a first page, so the progress bar is centered in the view; for later
		// pages it sits at the bottom center below the existing grid.
		if (gifUrls.isEmpty()) {
			progressBarLayoutParams.gravity = Gravity.CENTER;
		} else {
			progressBarLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		}

		final Context context = getContext();
		final boolean reset = gifUrls.isEmpty();
		final GifResultObserver resultObserver = new GifResultObserver(this);
		final String query = keyword;

		// When offline, no request is made: the observer gets FailureResult at once, which hides
		// the progress bar and shows the no-network message.
		if (!ActivityUtils.isOnline(context)) {
			resultObserver.onGifsLoaded(SearchResult.FailureResult.INSTANCE);
			pendingRequest = null;
			return;
		}

		GifRequest.SearchType searchType;
		// An empty keyword or any casing of trending, e.g. Trending, selects TRENDING; anything
		// else, such as cats, selects KEYWORD_BASED.
		if (query.length() == 0 || query.equalsIgnoreCase("trending")) {
			searchType = GifRequest.SearchType.TRENDING;
		} else {
			searchType = GifRequest.SearchType.KEYWORD_BASED;
		}

		GifRequest request =
				new GifRequest(query, trending, reset, 50, searchType);
		GifActions gifActions = (GifActions) GifClientHolder.gifActions.getValue();
		Request<KlipyResponse> pending =
				gifActions.fetchGifs(request, new GifSearchCallback(resultObserver, request));
		// Kept so that onDetachedFromWindow can mark it canceled.
		pendingRequest = pending;
	}

	public void hideStatusViews() {
		// Hides both the error layout and the no-result layout; callers run this first, so only
		// the state they show next stays visible.
		binding.noNetwork.root.setVisibility(GONE);
		((LinearLayout) binding.noResult.root).setVisibility(GONE);
	}

	public void showError(int errorMsg, int errorImageResource) {
		binding.resultContainer.setVisibility(VISIBLE);
		hideStatusViews();

		// The no-network layout also serves as a general error panel: its text and image are
		// replaced with the given resources, which is how LoadingResult shows the generic GIF
		// error.
		HeaderBinding errorLayoutBinding = binding.noNetwork;
		errorLayoutBinding.tvErrorGifs.setText(errorMsg);
		errorLayoutBinding.ivErrorGifs.setImageResource(errorImageResource);
		errorLayoutBinding.root.setVisibility(VISIBLE);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The request is marked canceled when the view leaves the window, and the field is then
		// cleared so no old request is kept.
		if (pendingRequest != null) {
			pendingRequest.canceled = true;
		}
		pendingRequest = null;
	}

	public void setCurrentTab(boolean b) {
		this.isTabSelected = b;
	}
}
