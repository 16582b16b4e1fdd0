/*
 * Flips the activity's options panel between VISIBLE and GONE on each click. An INVISIBLE panel
 * counts as not visible and becomes VISIBLE, and GONE frees the panel's layout space.
 */
package app.testing;

import android.view.View;

import com.ixtebex.promotedtiles.testing.UserDictViewerActivity;

public final class ToggleVisibilityClickListener implements View.OnClickListener {

  public final UserDictViewerActivity activity;

  public ToggleVisibilityClickListener(UserDictViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // Toggle options panel visibility:
    View anchor = activity.binding.optionsPanel;
    anchor.setVisibility(anchor.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
  }
}
