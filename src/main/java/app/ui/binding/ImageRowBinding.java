package app.ui.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Holds a row container and its two icons as given; no lookup happens here.
 */
public final class ImageRowBinding {

  public final LinearLayout container;
  public final AppCompatImageView firstIcon;
  public final AppCompatImageView secondIcon;
  /** container and firstIcon under the names the media page code uses: root, and icon (the row icon). */
  public final LinearLayout root;
  public final AppCompatImageView icon;

  public ImageRowBinding(
      LinearLayout container, AppCompatImageView firstIcon, AppCompatImageView secondIcon) {
    this.container = container;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.root = container;
    this.icon = firstIcon;
  }
}
