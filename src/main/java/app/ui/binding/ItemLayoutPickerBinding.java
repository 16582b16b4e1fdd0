/*
 * Gathers the views of a row offering an enabled and a disabled choice, each with its own
 * clickable area, image and radio button, under a title and radio group, plus a divider and a
 * highlight. bind looks each child up under the given root in a fixed order and stops at the first
 * one that is absent, reporting it by resource name in a NullPointerException. When every view is
 * found, it casts the root to ConstraintLayout and hands all of them to the constructor, which
 * stores them in final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;

/** Views of item_layout_picker_menu_enable (LayoutPickerMenuSelectionSwitchView). */
public final class ItemLayoutPickerBinding {

  /**
   * Unlike the other fields, this is the view passed to bind itself, not a child found by id.
   */
  public final ConstraintLayout root;
  public final ConstraintLayout container;
  public final TextView title;
  public final RadioGroup radioGroup;
  /** The enabled option: its clickable area, image and radio button. */
  public final LinearLayout llEnabled;
  public final ImageView ivEnabled;
  public final RadioButton rbEnabled;
  /** The disabled option: its clickable area, image and radio button. */
  public final LinearLayout llDisabled;
  public final ImageView ivDisabled;
  public final RadioButton rbDisabled;
  public final View divider;
  public final View highlight;

  /**
   * Stores each reference as given with no null checks; only bind guarantees that none is null.
   */
  public ItemLayoutPickerBinding(
      ConstraintLayout root,
      ConstraintLayout container,
      TextView title,
      RadioGroup radioGroup,
      LinearLayout llEnabled,
      ImageView ivEnabled,
      RadioButton rbEnabled,
      LinearLayout llDisabled,
      ImageView ivDisabled,
      RadioButton rbDisabled,
      View divider,
      View highlight) {
    this.root = root;
    this.container = container;
    this.title = title;
    this.radioGroup = radioGroup;
    this.llEnabled = llEnabled;
    this.ivEnabled = ivEnabled;
    this.rbEnabled = rbEnabled;
    this.llDisabled = llDisabled;
    this.ivDisabled = ivDisabled;
    this.rbDisabled = rbDisabled;
    this.divider = divider;
    this.highlight = highlight;
  }

  /** Throws NullPointerException naming the first required view that is missing. */
  public static ItemLayoutPickerBinding bind(View rootView) {
    // Always holds the id of the lookup in progress, so after a break it names exactly the view
    // that was missing.
    int id;
    // Each failed check breaks out of this labelled block to the throw below; only a run in which
    // all eleven lookups succeed reaches the return.
    missingId:
    {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.llEnabled;
      LinearLayout llEnabled = ViewBindings.findChildViewById(rootView, id);
      if (llEnabled == null) {
        break missingId;
      }

      id = R.id.ivEnabled;
      ImageView ivEnabled = ViewBindings.findChildViewById(rootView, id);
      if (ivEnabled == null) {
        break missingId;
      }

      id = R.id.rbEnabled;
      RadioButton rbEnabled = ViewBindings.findChildViewById(rootView, id);
      if (rbEnabled == null) {
        break missingId;
      }

      id = R.id.llDisabled;
      LinearLayout llDisabled = ViewBindings.findChildViewById(rootView, id);
      if (llDisabled == null) {
        break missingId;
      }

      id = R.id.ivDisabled;
      ImageView ivDisabled = ViewBindings.findChildViewById(rootView, id);
      if (ivDisabled == null) {
        break missingId;
      }

      id = R.id.rbDisabled;
      RadioButton rbDisabled = ViewBindings.findChildViewById(rootView, id);
      if (rbDisabled == null) {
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

      // The root is cast rather than checked, so a root that is not a ConstraintLayout fails here
      // with a ClassCastException instead of the missing-view message.
      return new ItemLayoutPickerBinding((ConstraintLayout) rootView, container, title, radioGroup,
          llEnabled, ivEnabled, rbEnabled, llDisabled, ivDisabled, rbDisabled, divider, highlight);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the message.
    throw new NullPointerException(
        "Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
