/*
 * Holds a bound app-suggestion tile and builds it from its layout. Factory.create inflates the
 * layout, looks up each required child by id in a fixed order and builds the binding and holder
 * only if every lookup succeeds. The holder keeps the binding, the clickable flag, the click
 * callback and the tile style for the code that binds data to it. If a child is missing, it
 * reports the resource name of the first missing id and returns null, so callers must handle a
 * null holder.
 */
package app.ui.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.clusterdev.hindikeyboard.R;
import com.ixtebex.promotedtiles.AppSuggestionModel;
import com.ixtebex.promotedtiles.PromotedTilesView;

import databinding.AppSuggestionHorizontalBinding;

import functions.Function1;

import handlers.SuggestionClickHandler;

import kotlin.Unit;

import reporting.ErrorReporter;

import viewbinding.ViewBindings;

/** ViewHolder for an app-suggestion tile in the horizontally scrollable promoted-tiles strip. */
public final class AppSuggestionHolder extends RecyclerView.ViewHolder {
  /**
   * Has the same value, 0, as VIEW_TYPE in the other tile holders here.
   */
  public static final int VIEW_TYPE = 0;

  public final AppSuggestionHorizontalBinding binding;
  public final boolean clickable;
  public final Function1<AppSuggestionModel, Unit> onSuggestionClick;
  public final PromotedTilesView.TileStyle tileStyle;

  public AppSuggestionHolder(
      final AppSuggestionHorizontalBinding binding,
      final boolean clickable,
      final Function1<? super AppSuggestionModel, Unit> onSuggestionClick,
      final PromotedTilesView.TileStyle tileStyle) {
    super(binding.rootView);
    this.binding = binding;
    this.clickable = clickable;
    // The cast drops the wildcard; a function that accepts a supertype of AppSuggestionModel can
    // still be called with an AppSuggestionModel.
    this.onSuggestionClick = (Function1<AppSuggestionModel, Unit>) onSuggestionClick;
    this.tileStyle = tileStyle;
  }

  public static final class Factory {
    public static AppSuggestionHolder create(
        final ViewGroup parent,
        final boolean clickable,
        final SuggestionClickHandler onSuggestionClick,
        final PromotedTilesView.TileStyle tileStyle) {
      final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      // attachToRoot is false, so the parent supplies only layout params and the RecyclerView
      // attaches the view itself.
      final View view = inflater.inflate(R.layout.item_app_suggestion_horizontal_scrollable, parent, false);
      // id of the view being looked up, reported if it is missing
      int missingId = R.id.background;
      final View background = ViewBindings.findChildViewById(view, R.id.background);
      if (background != null) {
        missingId = R.id.container;
        final CardView container = (CardView) ViewBindings.findChildViewById(view, R.id.container);
        if (container != null) {
          missingId = R.id.description;
          final TextView description = (TextView) ViewBindings.findChildViewById(view, R.id.description);
          if (description != null) {
            missingId = R.id.errorPreview;
            final ImageView errorPreview = (ImageView) ViewBindings.findChildViewById(view, R.id.errorPreview);
            if (errorPreview != null) {
              missingId = R.id.horizontalScrollableTileImageContainer;
              final CardView horizontalScrollableTileImageContainer = (CardView) ViewBindings.findChildViewById(view, R.id.horizontalScrollableTileImageContainer);
              if (horizontalScrollableTileImageContainer != null) {
                missingId = R.id.imageLoadingLottie;
                final LottieAnimationView imageLoadingLottie = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.imageLoadingLottie);
                if (imageLoadingLottie != null) {
                  missingId = R.id.imageView;
                  final ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView);
                  if (imageView != null) {
                    missingId = R.id.paddingEnd;
                    final View paddingEnd = ViewBindings.findChildViewById(view, R.id.paddingEnd);
                    if (paddingEnd != null) {
                      missingId = R.id.previewLottie;
                      final LottieAnimationView previewLottie = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.previewLottie);
                      if (previewLottie != null) {
                        // This cast runs only after previewLottie is found and assumes the
                        // inflated root is a LinearLayout; any other root throws instead of being
                        // reported.
                        final LinearLayout root = (LinearLayout) view;
                        missingId = R.id.subtitle;
                        final TextView subtitle = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle);
                        if (subtitle != null) {
                          missingId = R.id.title;
                          final TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                          if (title != null) {
                            // Reached only when all eleven children were found; the root and every
                            // child go into the binding.
                            final AppSuggestionHorizontalBinding binding = new AppSuggestionHorizontalBinding(root, background, container, description, errorPreview, horizontalScrollableTileImageContainer, imageLoadingLottie, imageView, paddingEnd, previewLottie, subtitle, title);
                            return new AppSuggestionHolder(binding, clickable, onSuggestionClick, tileStyle);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Reached only when a lookup returned null; getResourceName gives the full package:type/name
      // form of the missing id.
      ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
      return null;
    }
  }
}
