/*
 * Binds a settings row with a title, subtitle, switch, divider and highlight: bind checks each
 * required child under the row's root and returns a holder of them, or throws naming the first
 * absent one. The constructor also fills rootLayout and dependentView as second names for rootView
 * and contentLayout, so code can use either name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.clusterdev.hindikeyboard.R;

import androidx.viewbinding.ViewBindings;

public final class ToggleItemBinding {

  public final ConstraintLayout rootView;
  public final ConstraintLayout contentLayout;
  public final Switch itemSwitch;
  public final TextView subTitleView;
  public final TextView titleView;
  public final View dividerView;
  public final View highlightView;
  /** The same view as rootView. */
  public final ConstraintLayout rootLayout;
  /** The view shown only while the setting the row depends on is on: the content layout. */
  public final ConstraintLayout dependentView;

  public ToggleItemBinding(
      ConstraintLayout rootView,
      ConstraintLayout contentLayout,
      Switch itemSwitch,
      TextView subTitleView,
      TextView titleView,
      View dividerView,
      View highlightView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.itemSwitch = itemSwitch;
    this.subTitleView = subTitleView;
    this.titleView = titleView;
    this.dividerView = dividerView;
    this.highlightView = highlightView;
    this.rootLayout = rootView;
    this.dependentView = contentLayout;
  }

  public static ToggleItemBinding bind(View rootView) {
    // The row root must be a ConstraintLayout; otherwise this cast fails before any child lookup.
    ConstraintLayout root = (ConstraintLayout) rootView;

    // bind passes the row root itself as contentLayout, so a binding made here has rootView,
    // contentLayout, rootLayout and dependentView all referring to the same ConstraintLayout.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
    Switch itemSwitch;
    TextView subTitleView;
    TextView titleView;
    View dividerView;
    View highlightView;

    int id;
    missingId:
    {
      // Both guidelines must exist but are not kept; a missing one aborts binding just like a
      // missing stored view.
      id = R.id.guidelineEnd;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // Lookups run in a fixed order, and id is updated before each one; for example, with the
      // switch present but tvSubTitle missing, the exception names tvSubTitle and the title,
      // divider and highlight are never checked.
      id = R.id.itemSwitch;
      itemSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (itemSwitch == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      subTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitleView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.vDivider;
      dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.vHighlight;
      highlightView = ViewBindings.findChildViewById(rootView, id);
      if (highlightView == null) {
        break missingId;
      }

      return new ToggleItemBinding(
          root,
          contentLayout,
          itemSwitch,
          subTitleView,
          titleView,
          dividerView,
          highlightView);
    }
    throw new NullPointerException(
        "Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
