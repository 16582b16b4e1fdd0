/*
 * Binds the empty-stickers layout: bind looks up the icon and text children under a given root and
 * wraps them with the root in a holder of final fields, failing at once if either child is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.clusterdev.hindikeyboard.R;

import androidx.viewbinding.ViewBindings;

public final class EmptyStickersBinding {

  public final AppCompatImageView iconView;
  public final ConstraintLayout root;
  public final TextView textView;

  public EmptyStickersBinding(
      ConstraintLayout rootLayout, AppCompatImageView iconView, TextView textView) {
    this.root = rootLayout;
    this.iconView = iconView;
    this.textView = textView;
  }

  public static EmptyStickersBinding bind(View rootView) {
    int id;
    // The labeled block is left with break as soon as a child is missing, with id naming that
    // child; for example, if the icon is found but the text is not, id is tvEmptyStickers and the
    // NullPointerException carries that resource name. rootView must be a ConstraintLayout for the
    // final cast.
    missingId:
    {
      var iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivEmptyStickers);
      if (iconView == null) {
        id = R.id.ivEmptyStickers;
        break missingId;
      }

      var textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvEmptyStickers);
      if (textView == null) {
        id = R.id.tvEmptyStickers;
        break missingId;
      }

      return new EmptyStickersBinding((ConstraintLayout) rootView, iconView, textView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
