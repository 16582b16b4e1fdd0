package app.ui.listeners;

import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtebex.promotedtiles.AppSuggestionModel;
import com.ixtebex.promotedtiles.PromotedTilesView;

import databinding.AppSuggestionTitleBinding;

import kotlin.jvm.functions.Function1;

import handlers.SuggestionClickHandler;

import kotlin.Unit;

/** ViewHolder for an app-suggestion tile whose title text is shrunk to fit its width. */
public final class TitleHolder extends RecyclerView.ViewHolder {
  public static final int VIEW_TYPE = 0;

  public final AppSuggestionTitleBinding binding;
  public final Function1<AppSuggestionModel, Unit> onSuggestionClick;
  public final PromotedTilesView.TileStyle style;
  public final TextPaint measurePaint;

  public TitleHolder(
      final AppSuggestionTitleBinding binding,
      final SuggestionClickHandler onSuggestionClick,
      final PromotedTilesView.TileStyle style) {
    super(binding.rootView);
    this.binding = binding;
    this.onSuggestionClick = onSuggestionClick;
    this.style = style;
    // A copy, so measuring at trial sizes never changes the displayed title's paint.
    TextPaint paint = new TextPaint(binding.title.getPaint());
    paint.setTextSize(style.maxTextSize);
    this.measurePaint = paint;
  }

  /** Shows the title on up to two lines at the size that fits them, ellipsizing the rest. */
  public static final void applyEllipsize(TitleHolder holder, int width, String text) {
    AppSuggestionTitleBinding binding = holder.binding;
    // Max lines is set before the size that was fitted for two lines.
    binding.title.setMaxLines(2);
    float bestSize = holder.fitTextSize(width, text, 2);
    TextView title = binding.title;
    title.setTextSize(0, bestSize);
    title.setEllipsize(TextUtils.TruncateAt.END);
  }

  /**
   * Steps down from the style's maximum text size by 0.5 and returns the first size at which the
   * text's width is at most {@code width * maxLines}; the style's minimum size otherwise.
   */
  public final float fitTextSize(final int width, final String text, final int maxLines) {
    float size = this.style.maxTextSize;
    float minSize = this.style.minTextSize;
    // With max 20 and min 12 it tries 20, 19.5, …, 12.5 (17 sizes). 12 is never measured but is
    // returned by the fallback. If max is at most min, min is returned without measuring.
    for (; size > minSize; size -= 0.5f) {
      TextPaint paint = this.measurePaint;
      paint.setTextSize(size);
      // Wrapping is approximated by total width. A width of 200 over 2 lines allows 400 px of
      // text.
      if (paint.measureText(text) <= width * maxLines) {
        return size;
      }
    }
    return minSize;
  }
}
