/*
 * Binds the stickers error layout: bind finds the retry button, error icon and error text under a
 * root ConstraintLayout and returns them in a holder of final fields, or throws naming the first
 * view it could not find. The root is exposed twice, as root and rootLayout, both set from the
 * same constructor argument.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.clusterdev.hindikeyboard.R;

import androidx.viewbinding.ViewBindings;

public final class StickersErrorBinding {

  public final Button retryButton;
  public final AppCompatImageView errorIconView;
  public final ConstraintLayout root;
  public final TextView errorTextView;
  /** The same view as {@link #root}, under the name the media search controllers use. */
  public final ConstraintLayout rootLayout;

  public StickersErrorBinding(
      ConstraintLayout rootLayout,
      Button retryButton,
      AppCompatImageView errorIconView,
      TextView errorTextView) {
    this.root = rootLayout;
    this.rootLayout = rootLayout;
    this.retryButton = retryButton;
    this.errorIconView = errorIconView;
    this.errorTextView = errorTextView;
  }

  public static StickersErrorBinding bind(View rootView) {
    int id;
    // Views are looked up in the order button, icon, text, and the first null lookup records its
    // id and breaks out of the labeled block; for example, a layout lacking only ivErrorStickers
    // throws NullPointerException with that resource name, and the text view is never searched.
    // rootView must be a ConstraintLayout for the final cast.
    missingId:
    {
      Button retryButton = (Button) ViewBindings.findChildViewById(rootView, R.id.btnRetrySticker);
      if (retryButton == null) {
        id = R.id.btnRetrySticker;
        break missingId;
      }
      var errorIconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivErrorStickers);
      if (errorIconView == null) {
        id = R.id.ivErrorStickers;
        break missingId;
      }
      var errorTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvErrorStickers);
      if (errorTextView == null) {
        id = R.id.tvErrorStickers;
        break missingId;
      }
      return new StickersErrorBinding((ConstraintLayout) rootView, retryButton, errorIconView, errorTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
