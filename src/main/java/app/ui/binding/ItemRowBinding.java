/*
 * Holds a row's root LinearLayout, its icon, its ConstraintLayout container and its title text as
 * public final fields, set once by the constructor from views the caller has already found.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemRowBinding {
  public final AppCompatTextView title;

  public final ConstraintLayout container;

  public final LinearLayout rootLayout;

  public final AppCompatImageView icon;

  public ItemRowBinding(
      LinearLayout rootView,
      AppCompatImageView icon,
      ConstraintLayout container,
      AppCompatTextView title) {
    this.rootLayout = rootView;
    this.icon = icon;
    this.container = container;
    this.title = title;
  }
}
