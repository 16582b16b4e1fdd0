package app.ui.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Holds a row container and two icons as passed, with the same shape as ImageRowBinding.
 */
public final class IconPairRowBinding {

  public final LinearLayout container;
  public final AppCompatImageView firstIcon;
  public final AppCompatImageView secondIcon;
  /** container and secondIcon under the names the media page code uses: root, and icon (the row icon (the first icon is its underline)). */
  public final LinearLayout root;
  public final AppCompatImageView icon;

  public IconPairRowBinding(
      LinearLayout container, AppCompatImageView firstIcon, AppCompatImageView secondIcon) {
    this.container = container;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.root = container;
    this.icon = secondIcon;
  }
}
