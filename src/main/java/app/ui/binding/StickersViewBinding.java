/*
 * Binds the stickers panel: bind requires a favourites-empty view, a loading bar, an empty view,
 * an error view and a recycler view under the panel root, and builds nested bindings for the three
 * state views. The result gives one object through which the panel's loading, empty, error and
 * list views can all be reached. A missing required view anywhere in that tree aborts binding with
 * a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.clusterdev.hindikeyboard.R;

import androidx.viewbinding.ViewBindings;

public final class StickersViewBinding {

  public final FavoriteStickersEmptyBinding emptyView;
  public final EmptyStickersBinding stickersEmptyView;
  public final StickersErrorBinding stickersErrorView;
  public final ConstraintLayout rootLayout;
  public final ProgressBar loadingBar;
  public final RecyclerView recyclerView;

  public StickersViewBinding(
      ConstraintLayout rootLayout,
      FavoriteStickersEmptyBinding favoriteStickersEmptyView,
      ProgressBar loadingBar,
      EmptyStickersBinding stickersEmptyView,
      StickersErrorBinding stickersErrorView,
      RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.emptyView = favoriteStickersEmptyView;
    this.loadingBar = loadingBar;
    this.stickersEmptyView = stickersEmptyView;
    this.stickersErrorView = stickersErrorView;
    this.recyclerView = recyclerView;
  }

  public static StickersViewBinding bind(View rootView) {
    FavoriteStickersEmptyBinding favoriteStickersEmptyView;

    EmptyStickersBinding stickersEmptyView;

    StickersErrorBinding stickersErrorView;

    ProgressBar loadingBar;

    RecyclerView recyclerView;

    int id;
    missingId:
    {
      // id is assigned before each lookup so that, on break, the exception names the view being
      // sought; views are checked in the fixed order below, and the first missing one stops the
      // search.
      id = R.id.favoriteStickersEmptyView;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The star icon is inside the favourites view, not under rootView. It is reported
      // here because id still names the parent view.
      if (ViewBindings.findChildViewById(view, R.id.icStar) == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.icStar)
        ));
      }

      // The favourites view must be a LinearLayout, as the constructor argument is cast.
      favoriteStickersEmptyView = new FavoriteStickersEmptyBinding((LinearLayout) view);

      id = R.id.loading;
      loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.stickersEmptyView;
      view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      // Delegating to the nested bind means a missing child inside the empty or error view throws
      // from there, naming that child rather than an id from this method.
      stickersEmptyView = EmptyStickersBinding.bind(view);

      id = R.id.stickersErrorView;
      view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      stickersErrorView = StickersErrorBinding.bind(view);

      id = R.id.stickersRecyclerView;
      recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast.
      return new StickersViewBinding((ConstraintLayout) rootView, favoriteStickersEmptyView, loadingBar, stickersEmptyView, stickersErrorView, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)
    ));
  }
}
