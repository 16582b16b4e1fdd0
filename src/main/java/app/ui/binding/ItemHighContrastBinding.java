/*
 * Binds the high-contrast theme switch row into typed fields. bind looks up seven children in a
 * labelled block, storing each id in id before its lookup. A failed lookup breaks out of the
 * block, and the throw after it names that id. Several fields differ from their ids: title is
 * tvTitle, subTitle is tvSubTitle, themeRecyclerView is rvThemes, divider is vDivider and
 * highlight is vHighlight.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;

/** Views of item_high_contrast_theme_selection_switch_view (HighContrastThemeSelectionSwitchView). */
public final class ItemHighContrastBinding {

  public final ConstraintLayout root;
  /** The clickable part holding title, subtitle and switch. */
  public final ConstraintLayout container;
  public final Switch itemSwitch;
  public final TextView title;
  public final TextView subTitle;
  /** Grid of high-contrast themes, shown while the switch is on. */
  public final RecyclerView themeRecyclerView;
  public final View divider;
  public final View highlight;

  public ItemHighContrastBinding(
      ConstraintLayout root,
      ConstraintLayout container,
      Switch itemSwitch,
      TextView title,
      TextView subTitle,
      RecyclerView themeRecyclerView,
      View divider,
      View highlight) {
    this.root = root;
    this.container = container;
    this.itemSwitch = itemSwitch;
    this.title = title;
    this.subTitle = subTitle;
    this.themeRecyclerView = themeRecyclerView;
    this.divider = divider;
    this.highlight = highlight;
  }

  /** Throws NullPointerException naming the first required view that is missing. */
  public static ItemHighContrastBinding bind(View rootView) {
    // Left without an initializer: every break follows an assignment to id, so the compiler's
    // definite-assignment check holds at the throw.
    int id;
    // Breaking out of this labelled block skips the return and lands on the throw, so the throw
    // runs only when a lookup failed.
    missingId:
    {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.itemSwitch;
      Switch itemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitch == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.rvThemes;
      RecyclerView themeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (themeRecyclerView == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.vHighlight;
      View highlight = ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      // Returning from inside the block means a full set of views never reaches the throw; the
      // root must be a ConstraintLayout or the cast throws.
      return new ItemHighContrastBinding((ConstraintLayout) rootView, container, itemSwitch, title,
          subTitle, themeRecyclerView, divider, highlight);
    }
    // id still holds the last id tried; for example, a missing vHighlight is reported by its
    // resource name.
    throw new NullPointerException(
        "Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
