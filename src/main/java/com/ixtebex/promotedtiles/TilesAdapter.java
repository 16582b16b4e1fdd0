package com.ixtebex.promotedtiles;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.TileCloseClickListener;
import app.callbacks.TileSelectClickListener;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.promotedtiles.model.PromotedTile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Tiles of the shown page in the tiles list. A tile click opens its suggestion and the close
 * button reports the tile's close tracking, both through the view's controller. Each suggestion's
 * impressions are reported once, the first time it is bound.
 */
public final class TilesAdapter extends RecyclerView.Adapter<TilesAdapter.TileItem> {
    private final PromotedTilesView view;
    private final Function1<AppSuggestionModel, ?> onShown;
    private final HashSet<AppSuggestionModel> reported = new HashSet<>();
    private List<PromotedTile> tiles = new ArrayList<>();

    public TilesAdapter(PromotedTilesView view, Function1<AppSuggestionModel, ?> onShown) {
        this.view = view;
        this.onShown = onShown;
    }

    /** Shows tiles; alreadyReported is a suggestion whose impressions were sent elsewhere. */
    public final void submit(List<PromotedTile> tiles, AppSuggestionModel alreadyReported) {
        this.tiles = new ArrayList<>(tiles);
        reported.clear();
        if (alreadyReported != null) {
            reported.add(alreadyReported);
        }
        notifyDataSetChanged();
    }

    @Override
    public TileItem onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promoted_tile, parent, false);
        return new TileItem(itemView);
    }

    @Override
    public void onBindViewHolder(TileItem holder, int position) {
        PromotedTile tile = tiles.get(position);
        holder.suggestion = tile.suggestion;
        holder.closeTracking = tile.closeTracking;
        holder.title.setText(tile.suggestion.title);
        PromotedTilesView.TileStyle style = view.tileStyle;
        holder.title.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, style.maxTextSize);
        holder.itemView.setOnClickListener(new TileSelectClickListener(view, holder));
        holder.close.setOnClickListener(new TileCloseClickListener(view, holder));
        if (reported.add(tile.suggestion)) {
            onShown.invoke(tile.suggestion);
        }
    }

    @Override
    public int getItemCount() {
        return tiles.size();
    }

    /** Holder of one tile; suggestion and closeTracking are those of the tile last bound. */
    public static final class TileItem extends RecyclerView.ViewHolder {
        public final TextView title;
        public final ImageView close;
        public AppSuggestionModel suggestion;
        public List<String> closeTracking;

        public TileItem(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.title);
            this.close = itemView.findViewById(R.id.tileClose);
        }
    }
}
