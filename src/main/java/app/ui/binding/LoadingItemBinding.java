/*
 * Binds the loading footer row. Both inflate overloads create the layout, optionally attach it,
 * and pass it to bind. bind finds the progress bar, or throws a NullPointerException naming its
 * id, and wraps it with the root cast to FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;

/**
 * The footer row of media search results (layout search_loading_item): a progress spinner that
 * stands for the results still to come.
 */
public final class LoadingItemBinding {

  public final FrameLayout root;
  public final ProgressBar progressBar;

  public LoadingItemBinding(FrameLayout root, ProgressBar progressBar) {
    this.root = root;
    this.progressBar = progressBar;
  }

  public FrameLayout getRoot() {
    return root;
  }

  /** Inflates the row into {@code parent} without attaching it. */
  public static LoadingItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Passes false, so the caller owns attaching the row.
    return inflate(inflater, parent, false);
  }

  public static LoadingItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout params; attaching is then done
    // by hand, and bind always gets the layout root rather than the parent.
    View view = inflater.inflate(R.layout.search_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static LoadingItemBinding bind(View rootView) {
    int id = R.id.pbSearchLoading;
    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast is unchecked: a root of another type throws ClassCastException.
    return new LoadingItemBinding((FrameLayout) rootView, progressBar);
  }
}
