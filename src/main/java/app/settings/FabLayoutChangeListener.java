/*
 * Registered on the fragment's root view by BaseSettingsFragment.onViewCreated and removed in
 * onDestroyView, so it fires only while that view exists.
 */
package app.settings;

import android.view.View;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.home.HomeActivity;

/**
 * Calls {@link com.ixtebex.home.HomeActivity#updateFab()} on layout changes while the
 * activity content contains the FAB.
 */
public final class FabLayoutChangeListener implements View.OnLayoutChangeListener {

  public final BaseSettingsFragment fragment;

  public FabLayoutChangeListener(BaseSettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLayoutChange(
      View root,
      int left,
      int top,
      int right,
      int bottom,
      int oldLeft,
      int oldTop,
      int oldRight,
      int oldBottom) {

    // The FAB is looked up on every layout pass. When the content view or the fab view is absent,
    // nothing happens.
    View view = fragment.requireActivity().findViewById(android.R.id.content);
    View fab = view != null ? view.findViewById(R.id.fab) : null;
    if (fab != null) {
      ((HomeActivity) fragment.requireActivity()).updateFab();
    }
  }
}
