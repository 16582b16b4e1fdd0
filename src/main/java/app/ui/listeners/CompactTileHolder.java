/*
 * Holds a compact tile's binding, the tile style and the callback that receives the clicked
 * AppSuggestionModel. The constructor only stores them, and the binding's root view becomes the
 * holder's item view.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtebex.promotedtiles.AppSuggestionModel;
import com.ixtebex.promotedtiles.PromotedTilesView;

import databinding.CompactTileBinding;

import kotlin.jvm.functions.Function1;

import handlers.SuggestionClickHandler;

import kotlin.Unit;

public final class CompactTileHolder extends RecyclerView.ViewHolder {
  public static final int VIEW_TYPE = 0;

  public final CompactTileBinding binding;
  public final PromotedTilesView.TileStyle style;
  public final Function1<AppSuggestionModel, Unit> onSuggestionClick;

  public CompactTileHolder(
      final CompactTileBinding binding,
      final PromotedTilesView.TileStyle style,
      final SuggestionClickHandler onSuggestionClick) {
    super(binding.rootView);
    this.binding = binding;
    this.style = style;
    // The handler is stored in a Function1 field, which requires SuggestionClickHandler to be such
    // a function.
    this.onSuggestionClick = onSuggestionClick;
  }
}
