package com.ixtebex.gifs.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import zenvibex.EndlessScrollListener;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.media.senders.MediaSender;

import java.util.ArrayList;
import java.util.List;

import alnemex.GifActions;
import alnemex.GifsAdapter;

import analytics.AnalyticsLogger;

import app.callbacks.ClickDispatcher;
import app.common2.ActivityUtils;
import app.common2.ViewExtensions;
import app.events.KeyboardService;
import app.language2.EmojiGifClickListener;
import app.language2.GifsClickListener;
import app.mediasearch.MediaPageListener;
import app.network.Request;

import gif.model.GifRequest;
import gif.model.ImageObject;

import gifclient.GifClientHolder;

import gifsearch.GifSearchCallback;
import gifsearch.SearchResult;

import keyboard.ui.KeyboardEvent;
import keyboard.ui.MediaSearchArgs;
import keyboard.ui.MediaSearchController;

/**
 * The GIF page of the media panel: a row of category tabs over a grid of GIFs. It shows the
 * selected category, or, after a GIF search, the GIFs found for the query (isSearching). Typing a
 * search is handed to the panel's media search (searchHost); GIFs are fetched through the app's
 * GifActions, and a tapped GIF is sent by GifClickListener through mediaSender.
 */
public final class GifsScreen extends LinearLayout {
    /** Compose stability flags of this class: 8 marks it unstable, as its state is mutable. */
    public static final int stabilityFlags = 8;

    /** GIFs asked for per load. */
    private static final int PAGE_SIZE = 50;

    /** The keyboard GIFs are sent to; taken from the context, the panel binder may replace it. */
    public KeyboardService keyboard;
    /** The media panel holding this page; a MediaSearchController, which runs GIF search. */
    public MediaPageListener searchHost;
    public final GifCategories categories;
    /** True while the grid shows search results rather than a category. */
    public boolean isSearching;
    /** The last GIF send started from this page, cancelled when the next one starts. */
    public MediaSender mediaSender;

    private final ArrayList<ImageObject> gifs = new ArrayList<>();
    private final GifClickHandler clickHandler = new GifClickHandler(this);
    private GifsAdapter adapter;
    private CategoryAdapter categoryAdapter;
    private RecyclerView gifList;
    private RecyclerView categoryList;
    private ProgressBar progress;
    private TextView message;
    private TextView searchQuery;
    private String query = "";
    private GifRequest currentRequest;
    private Request<?> pendingRequest;
    /** False once a later page came back empty. */
    private boolean hasMore;

    public GifsScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        this.keyboard = findKeyboard(context);
        this.categories = GifCategories.load(context);
    }

    private static KeyboardService findKeyboard(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof KeyboardService) {
                return (KeyboardService) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        gifList = findViewById(R.id.gifsList);
        categoryList = findViewById(R.id.gifCategoryList);
        progress = findViewById(R.id.gifsProgress);
        message = findViewById(R.id.gifsMessage);
        searchQuery = findViewById(R.id.gifsSearchQuery);

        adapter = new GifsAdapter(gifs, clickHandler);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(
                getResources().getInteger(R.integer.gifs_column_count), StaggeredGridLayoutManager.VERTICAL);
        gifList.setLayoutManager(layoutManager);
        // The grid's end on screen loads the next page.
        gifList.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            protected void onLoadMore() {
                loadMore();
            }
        });
        gifList.setHasFixedSize(true);
        gifList.setItemAnimator(null);
        gifList.setAdapter(adapter);
        gifList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Lets the panel slide its bottom bar out of the way.
                if (searchHost != null) {
                    searchHost.onOffsetChanged(dy);
                }
            }
        });

        categoryAdapter = new CategoryAdapter();
        categoryList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        categoryList.setAdapter(categoryAdapter);

        ViewExtensions.setClickListener(findViewById(R.id.gifsBackButton), new GifsClickListener(1, this));
        ViewExtensions.setClickListener(findViewById(R.id.gifsSearchButton), new EmojiGifClickListener(2, this));
        ViewExtensions.setClickListener(searchQuery, new ClickDispatcher(4, this));
        // Tapping the message (an error or empty result) loads the GIFs again from scratch.
        ViewExtensions.setClickListener(message, v -> reload(false));
    }

    /**
     * Shows the GIF page for an event: a non-empty query shows the GIFs found for it, an empty one
     * the selected category (loaded only if the grid does not already show it).
     */
    public final void showGifs(KeyboardEvent.TextCommitEvent event) {
        String eventQuery = event.query.trim();
        if (!eventQuery.isEmpty()) {
            isSearching = true;
            query = eventQuery;
            load();
        } else if (isSearching || gifs.isEmpty() && pendingRequest == null) {
            update(true);
        }
    }

    /** Opens the panel's GIF search box, starting from target's query. */
    public final void showSearch(MediaSearchArgs.Gif target) {
        ((MediaSearchController) searchHost).showSearch(target);
    }

    /**
     * Loads the current category or search again. With keepItems false the grid is emptied first,
     * so the spinner shows in the middle.
     */
    public final void reload(boolean keepItems) {
        if (!keepItems) {
            gifs.clear();
            adapter.notifyDataSetChanged();
        }
        load();
    }

    /**
     * Shows the selected category again; with leaveSearch a shown search result is dropped first.
     */
    public final void update(boolean leaveSearch) {
        if (leaveSearch) {
            isSearching = false;
            query = "";
        }
        categoryAdapter.notifyDataSetChanged();
        categoryList.scrollToPosition(categories.selectedIndex);
        load();
    }

    private void selectCategory(int index) {
        categories.selectedIndex = index;
        update(true);
    }

    private void load() {
        cancelPending();
        String keyword = isSearching ? query : categories.selected().name;
        searchQuery.setText(query);
        searchQuery.setVisibility(isSearching ? View.VISIBLE : View.GONE);
        categoryList.setVisibility(isSearching ? View.GONE : View.VISIBLE);
        message.setVisibility(View.GONE);
        gifs.clear();
        adapter.notifyDataSetChanged();
        gifList.scrollToPosition(0);
        progress.setVisibility(View.VISIBLE);

        GifRequest.SearchType type = keyword.isEmpty() || keyword.equalsIgnoreCase(GifCategories.TRENDING)
                ? GifRequest.SearchType.TRENDING
                : GifRequest.SearchType.KEYWORD_BASED;
        fetch(new GifRequest(keyword, !isSearching, true, PAGE_SIZE, type));
    }

    /** Asks for the page after the shown ones, unless a load is running or the last page is shown. */
    private void loadMore() {
        GifRequest shown = currentRequest;
        if (pendingRequest != null || shown == null || !hasMore) {
            return;
        }
        fetch(new GifRequest(shown.keyword, shown.isPredefinedCategory, false, PAGE_SIZE, shown.type));
    }

    private void fetch(GifRequest request) {
        currentRequest = request;
        hasMore = true;
        if (!ActivityUtils.isNetworkAvailable(getContext())) {
            onResult(request, SearchResult.FailureResult.INSTANCE);
            return;
        }
        GifActions gifActions = (GifActions) GifClientHolder.gifActions.getValue();
        pendingRequest = gifActions.fetchGifs(request, new GifSearchCallback(result -> onResult(request, (SearchResult) result), request));
    }

    private void onResult(GifRequest request, SearchResult result) {
        // A result for a request that was replaced meanwhile is dropped.
        if (request != currentRequest) {
            return;
        }
        pendingRequest = null;
        progress.setVisibility(View.GONE);
        if (result instanceof SearchResult.SuccessResult) {
            List<ImageObject> results = ((SearchResult.SuccessResult) result).results;
            if (isSearching) {
                AnalyticsLogger.logSearchResult(KeyboardEvent.TextCommitEvent.MEDIA_TYPE, !results.isEmpty(), request.keyword);
            }
            if (!request.isFirstLoad) {
                // A later page adds to the grid; an empty one ends the paging.
                hasMore = !results.isEmpty();
                int start = gifs.size();
                gifs.addAll(results);
                adapter.notifyItemRangeInserted(start, results.size());
                return;
            }
            if (results.isEmpty()) {
                showMessage(R.string.gifs_no_result);
                return;
            }
            gifs.clear();
            gifs.addAll(results);
            adapter.notifyDataSetChanged();
        } else if (!request.isFirstLoad) {
            // A later page that failed is asked for again on the next scroll.
            return;
        } else if (result instanceof SearchResult.FailureResult) {
            showMessage(R.string.error_no_network_message);
        } else {
            showMessage(R.string.gifs_load_error);
        }
    }

    private void showMessage(int text) {
        gifs.clear();
        adapter.notifyDataSetChanged();
        message.setText(text);
        message.setVisibility(View.VISIBLE);
    }

    private void cancelPending() {
        if (pendingRequest != null) {
            pendingRequest.canceled = true;
        }
        pendingRequest = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelPending();
        currentRequest = null;
    }

    /** Receives taps on the GIF grid (see GifClickListener); owner is the page they belong to. */
    public static final class GifClickHandler implements GifsAdapter.GifItemListener {
        public final GifsScreen owner;

        public GifClickHandler(GifsScreen owner) {
            this.owner = owner;
        }
    }

    /** The category tabs; the selected one is highlighted. */
    private final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return categories.items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tab = new TextView(parent.getContext());
            int padding = parent.getResources().getDimensionPixelSize(R.dimen.gifs_category_padding);
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            tab.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tab.setGravity(android.view.Gravity.CENTER);
            return new RecyclerView.ViewHolder(tab) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView tab = (TextView) holder.itemView;
            tab.setText(categories.items.get(position).label);
            boolean selected = !isSearching && position == categories.selectedIndex;
            tab.setSelected(selected);
            tab.setAlpha(selected ? 1.0F : 0.6F);
            tab.setOnClickListener(v -> {
                int index = holder.getBindingAdapterPosition();
                if (index != RecyclerView.NO_POSITION) {
                    selectCategory(index);
                }
            });
        }
    }
}
