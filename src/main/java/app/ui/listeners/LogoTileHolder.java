/*
 * Holds a logo tile's binding, its style and the callback that receives the clicked
 * AppSuggestionModel. The constructor only stores them, and the binding's root becomes the item
 * view.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtebex.promotedtiles.AppSuggestionModel;
import com.ixtebex.promotedtiles.PromotedTilesView;

import databinding.LogoTileBinding;

import kotlin.jvm.functions.Function1;

import handlers.SuggestionClickHandler;

import kotlin.Unit;

public final class LogoTileHolder extends RecyclerView.ViewHolder {
  public static final int VIEW_TYPE = 0;

  public final LogoTileBinding binding;
  public final PromotedTilesView.TileStyle style;
  public final Function1<AppSuggestionModel, Unit> onSuggestionClick;

  public LogoTileHolder(
      final LogoTileBinding binding,
      final PromotedTilesView.TileStyle style,
      final SuggestionClickHandler onSuggestionClick) {
    super(binding.rootView);
    this.binding = binding;
    this.style = style;
    this.onSuggestionClick = onSuggestionClick;
  }
}
