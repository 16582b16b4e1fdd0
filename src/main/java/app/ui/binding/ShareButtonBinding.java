/*
 * Binds a share button layout: a FrameLayout root holding an icon, an icon container and a
 * progress bar. bind looks up the three children in turn and throws a NullPointerException naming
 * the first one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.clusterdev.hindikeyboard.R;

import androidx.viewbinding.ViewBindings;

public final class ShareButtonBinding {
  public final FrameLayout loadingContainer;

  public final FrameLayout shareContainer;

  public final ProgressBar loadingBar;

  public final ImageView shareIcon;

  public ShareButtonBinding(
      FrameLayout shareContainer, ImageView shareIcon, FrameLayout loadingContainer, ProgressBar loadingBar) {
    this.shareContainer = shareContainer;
    this.shareIcon = shareIcon;
    this.loadingContainer = loadingContainer;
    this.loadingBar = loadingBar;
  }

  public static ShareButtonBinding bind(View rootView) {
    // Updated before each lookup so the final throw reports the id searched last; for example,
    // R.id.pb_loading if only the progress bar is missing.
    int id;
    id = R.id.ic_share;
    ImageView shareIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ic_share);
    if (shareIcon != null) {
      id = R.id.icShareIconContainer;
      FrameLayout iconContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.icShareIconContainer);
      if (iconContainer != null) {
        id = R.id.pb_loading;
        ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.pb_loading);
        if (loadingBar != null) {
          // The view found under icShareIconContainer is stored as loadingContainer, and the root
          // must be a FrameLayout.
          return new ShareButtonBinding((FrameLayout) rootView, shareIcon, iconContainer, loadingBar);
        }
      }
    }

    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
