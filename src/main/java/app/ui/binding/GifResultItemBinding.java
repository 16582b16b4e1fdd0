/*
 * Binds one GIF search result row into typed fields. inflate creates the row and passes it to
 * bind, which looks up four children in a fixed order and keeps the id it is checking in id, so
 * the thrown message names the first missing view. gifView and progressView are second references
 * to the GIF and progress views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.clusterdev.hindikeyboard.R;
import com.ixtebex.gifs.gifex.view.GifImageView;

/**
 * One GIF search result row (layout gif_search_result_item): the GIF, its loading shimmer, its
 * error icon and the progress shown while the GIF is sent.
 */
public final class GifResultItemBinding {

  public final ConstraintLayout root;
  public final GifImageView gifImageView;
  public final AppCompatImageView gifImageViewError;
  public final LottieAnimationView shimmer;
  public final ProgressBar loading;
  /** The same view as {@link #gifImageView}, under the name GifItemClickListener uses. */
  public final GifImageView gifView;
  /** The same view as {@link #loading}, under the name GifItemClickListener uses. */
  public final ProgressBar progressView;

  public GifResultItemBinding(ConstraintLayout root, GifImageView gifImageView, AppCompatImageView gifImageViewError,
      LottieAnimationView shimmer, ProgressBar loading) {
    this.root = root;
    this.gifImageView = gifImageView;
    this.gifImageViewError = gifImageViewError;
    this.shimmer = shimmer;
    this.loading = loading;
    // These aliases hold the same objects, so a change made through gifView or progressView also
    // shows through gifImageView or loading.
    this.gifView = gifImageView;
    this.progressView = loading;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static GifResultItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the root take parent's layout params without
    // being added; parent must be non-null when attachToParent is true, since addView is then
    // called on it.
    View view = inflater.inflate(R.layout.gif_search_result_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static GifResultItemBinding bind(View rootView) {
    // id is advanced before each lookup; if the shimmer is missing, id holds R.id.shimmer when the
    // throw below runs.
    int id = R.id.gifImageView;
    GifImageView gifImageView = ViewBindings.findChildViewById(rootView, id);
    if (gifImageView != null) {
      id = R.id.gifImageViewError;
      AppCompatImageView gifImageViewError = ViewBindings.findChildViewById(rootView, id);
      if (gifImageViewError != null) {
        id = R.id.shimmer;
        LottieAnimationView shimmer = ViewBindings.findChildViewById(rootView, id);
        if (shimmer != null) {
          id = R.id.loading;
          ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
          if (loading != null) {
            // Reached only when all four lookups succeeded; the root must be a ConstraintLayout or
            // the cast throws.
            return new GifResultItemBinding((ConstraintLayout) rootView, gifImageView, gifImageViewError, shimmer, loading);
          }
        }
      }
    }
    // Reached only after a lookup returned null, and names the view whose id was last stored.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
