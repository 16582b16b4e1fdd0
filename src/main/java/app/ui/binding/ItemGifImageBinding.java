package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ixtebex.gifs.gifex.view.GifImageView;

/**
 * One GIF cell of the GIF page grid (layout item_gif_image): the GIF, its loading shimmer and its
 * error icon. GifsAdapter looks the views up and builds it.
 */
public final class ItemGifImageBinding {

  public final ConstraintLayout root;
  public final GifImageView gifImageView;
  public final AppCompatImageView gifImageViewError;
  public final LottieAnimationView shimmer;

  public ItemGifImageBinding(ConstraintLayout root, GifImageView gifImageView, AppCompatImageView gifImageViewError,
      LottieAnimationView shimmer) {
    this.root = root;
    this.gifImageView = gifImageView;
    this.gifImageViewError = gifImageViewError;
    this.shimmer = shimmer;
  }

  public View getRoot() {
    return root;
  }
}
