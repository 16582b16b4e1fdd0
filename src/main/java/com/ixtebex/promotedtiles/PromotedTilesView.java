/*
 * Draws the promoted-tiles strip from the controller's current TilesPage: the constructor inflates
 * the layout and wires two horizontal RecyclerViews, one for tiles and one for pills, and render
 * fills both each time a new TilesUiState arrives. setController must come before render, because
 * render reads the page and tile type from the controller and hides the strip when there is none.
 * The field shownPageKey carries the last rendered page from one render call to the next, so a
 * scroll-to-start action can tell a new page from a redraw. Clicks and impressions leave through
 * callback objects built with this view, which reach the controller through it.
 */
package com.ixtebex.promotedtiles;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ClickDispatcher;
import app.callbacks.MultiCaseLambda;
import app.callbacks.PillClickHandler;
import app.callbacks.PillSelection;
import app.callbacks.ScrollTileAction;
import app.callbacks.ScrollToStartAction;
import app.callbacks.SuggestionOrResetAction;
import app.callbacks.TilePillAction;
import app.callbacks.TilePillRow;
import app.callbacks.TilesPage;
import app.callbacks.TouchAreaOrAppStartRunnable;
import app.ui.binding.PromotedTilesBinding;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.promotedtiles.model.PromotedTile;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Strip of promoted tiles above the keyboard: a back button, a row of pills leading to further
 * pages, and the tiles of the shown page. All actions go to {@link #controller}, which must be
 * set (see ControllerBinder) before the first click.
 */
public final class PromotedTilesView extends FrameLayout {
    public static final int $stable = 8;

    public final PromotedTilesBinding binding;
    public final LinearLayoutManager layoutManager;
    /** Snaps the pills row. */
    public final LinearSnapHelper scroller;
    /** Snaps the tiles list of scrollable tile types. */
    public final LinearSnapHelper animator;
    public final TilesAdapter adapter;
    public final TileStyle tileStyle;
    /**
     * Set only through setController; render reads currentTiles and tileType from it and treats a
     * null controller the same as a Hidden state.
     */
    public PromotedTilesController controller;
    private final PillsAdapter pillsAdapter;
    /**
     * Key of the page last rendered; it is reset to null on hide, so the first Content render
     * afterwards always counts as a page change.
     */
    private String shownPageKey;

    public PromotedTilesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated layout as this FrameLayout's child.
        binding = PromotedTilesBinding.inflate(LayoutInflater.from(context), this, true);
        // Resources.getDimension returns pixels, so both sizes are already scaled for the screen
        // density.
        tileStyle = new TileStyle(getResources().getDimension(R.dimen.promoted_tile_max_text_size),
                getResources().getDimension(R.dimen.promoted_tile_min_text_size));
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        scroller = new LinearSnapHelper();
        animator = new LinearSnapHelper();
        // The action given here is the adapter's onShown callback, run once per suggestion the
        // first time its tile is bound.
        adapter = new TilesAdapter(this, new SuggestionOrResetAction(0, this));
        binding.tilesList.setLayoutManager(layoutManager);
        binding.tilesList.setAdapter(adapter);
        pillsAdapter = new PillsAdapter(this);
        binding.pillsList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.pillsList.setAdapter(pillsAdapter);
        binding.actionButton.setOnClickListener(new ClickDispatcher(0, this));
    }

    public final void setController(PromotedTilesController controller) {
        this.controller = controller;
    }

    /**
     * Shows state: Content shows the controller's current page with state's colour and scrolls to
     * its suggestion; Hidden hides the strip.
     */
    public final void render(TilesUiState state) {
        // Without a controller the page is null, so the strip is hidden whatever the state says.
        TilesPage page = controller != null ? controller.currentTiles : null;
        if (!(state instanceof TilesUiState.Content) || page == null) {
            binding.container.setVisibility(View.GONE);
            shownPageKey = null;
            return;
        }
        TilesUiState.Content content = (TilesUiState.Content) state;
        binding.container.setVisibility(View.VISIBLE);
        // A null tileColor leaves the background set by an earlier render in place.
        if (content.tileColor != null) {
            binding.container.setBackgroundColor(content.tileColor);
        }
        // The back button only shows on a page reached from another page.
        binding.actionButton.setVisibility(page.previousPage != null ? View.VISIBLE : View.GONE);

        List<AppSuggestionModel> suggestions = page.response.suggestions;
        ArrayList<PromotedTile> tiles = new ArrayList<>();
        PromotedTile selectedTile = null;
        if (suggestions != null) {
            for (AppSuggestionModel suggestion : suggestions) {
                // Null and invalid suggestions are dropped before indexing. tiles.size() gives
                // positions among the kept tiles only, so for [valid, invalid, valid] the two
                // tiles get indices 0 and 1.
                if (suggestion == null || !suggestion.isValid()) {
                    continue;
                }
                PromotedTile tile = new PromotedTile(suggestion, tiles.size(), content.trackingUrls);
                // Only the first tile equal to content.model is selected; later equal suggestions
                // stay unselected.
                if (suggestion.equals(content.model) && selectedTile == null) {
                    selectedTile = tile;
                }
                tiles.add(tile);
            }
        }
        // content.model goes in as already reported, so the adapter does not fire onShown for it
        // again.
        adapter.submit(tiles, content.model);

        // Selected pills (those that led to this page) come first, then the page's own pills.
        ArrayList<TilePillRow> rows = new ArrayList<>();
        for (PillSelection selection : page.selections) {
            rows.add(new TilePillRow(selection.pill, true, null));
        }
        // validPills holds plain Objects and each one is cast, so any element that is not a
        // TilePillModel throws a ClassCastException here.
        for (Object pill : page.validPills) {
            rows.add(new TilePillRow((TilePillModel) pill, false, null));
        }
        pillsAdapter.submit(rows);
        binding.pillsList.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);

        // page.key must be non-null. With shownPageKey null after a hide, this is true.
        boolean pageChanged = !page.key.equals(shownPageKey);
        shownPageKey = page.key;
        new ScrollToStartAction(pageChanged, this).invoke();
        // Scrolling to the selected tile needs both a match in this page and a known tile type.
        if (selectedTile != null && controller.tileType != null) {
            new ScrollTileAction(controller.tileType, this, selectedTile).invoke();
        }
        // The runnable goes on this view's message queue, so it runs after the current pass rather
        // than inside render.
        post(new TouchAreaOrAppStartRunnable(0, this));
    }

    /** Text sizes a tile title may be drawn with, in pixels. */
    public static final class TileStyle {
        public final float maxTextSize;
        public final float minTextSize;

        public TileStyle(float maxTextSize, float minTextSize) {
            this.maxTextSize = maxTextSize;
            this.minTextSize = minTextSize;
        }
    }

    /** Receives a click on an app tile. */
    public interface Listener {
        void onAppClick(AppSuggestionModel app);
    }

    /**
     * Pills row. A selected pill's click removes it (back to the page it was clicked on); another
     * pill's click opens its page. Unselected pills report impressions when bound.
     */
    private static final class PillsAdapter extends RecyclerView.Adapter<PillsAdapter.PillHolder> {
        private final PromotedTilesView view;
        private final Function1 onImpression;
        /**
         * Click handler for pills that are not selected.
         */
        private final Function1 onPillClick;
        /**
         * Click handler for selected pills.
         */
        private final Function1 onSelectedPillClick;
        private List<TilePillRow> rows = new ArrayList<>();

        PillsAdapter(PromotedTilesView view) {
            this.view = view;
            this.onImpression = new MultiCaseLambda(0, view);
            this.onPillClick = new PillClickHandler(view);
            this.onSelectedPillClick = new TilePillAction(0, view);
        }

        /**
         * Keeps the caller's list without copying it and redraws every row, so the list must not
         * change after it is submitted.
         */
        void submit(List<TilePillRow> rows) {
            this.rows = rows;
            notifyDataSetChanged();
        }

        @Override
        public PillHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tile_pill, parent, false);
            return new PillHolder(itemView);
        }

        @Override
        public void onBindViewHolder(PillHolder holder, int position) {
            // Captured as final, so the click listener sends this binding's pill even after the
            // holder is reused for another position.
            final TilePillRow row = rows.get(position);
            holder.label.setText(row.pill.label);
            holder.label.setSelected(row.isSelected);
            final Function1 onClick = row.isSelected ? onSelectedPillClick : onPillClick;
            holder.label.setOnClickListener(v -> onClick.invoke(row.pill));
            // Called for every bound row, selected or not, and again each time a row is rebound
            // after scrolling. The row, with its isSelected flag, goes to the handler.
            onImpression.invoke(row);
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        static final class PillHolder extends RecyclerView.ViewHolder {
            final TextView label;

            PillHolder(View itemView) {
                super(itemView);
                // The item layout's root view must be a TextView, or this cast throws.
                this.label = (TextView) itemView;
            }
        }
    }
}
