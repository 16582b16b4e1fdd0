/*
 * Holds a row's icon together with its container and that container's parent layout as final
 * fields, set once by the constructor from the views passed in.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

public final class IconRowBinding {

  public final LinearLayout container;
  public final LinearLayout containerParent;
  public final AppCompatImageView icon;

  public IconRowBinding(
      LinearLayout container, LinearLayout containerParent, AppCompatImageView icon) {
    this.container = container;
    this.containerParent = containerParent;
    this.icon = icon;
  }
}
