/*
 * Maps a spinner selection back to its option tag by its position in the ordered key set. It then
 * hides the keyboard, stores the tag in the activity's static selectedOption, and posts
 * ActionRunnable kind 2 after 300 ms. For example, position 1 of keys [a, b, c] selects b. This
 * only holds because the adapter's labels share the map's insertion order.
 */
package app.testing;

import android.view.View;
import android.widget.AdapterView;

import app.common2.ActivityUtils;

import com.ixtebex.promotedtiles.testing.TilesTestingActivity;

import java.util.LinkedHashMap;

import kotlin.collections.CollectionsKt;

import userdict.ActionRunnable;

public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {

  public final TilesTestingActivity activity;
  public final LinkedHashMap<String, String> options;

  public SpinnerItemSelectedListener(
      TilesTestingActivity activity, LinkedHashMap<String, String> options) {
    this.activity = activity;
    this.options = options;
  }

  @Override
  public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    String selectedId = CollectionsKt.elementAt(options.keySet(), position);

    TilesTestingActivity localActivity = activity;
    ActivityUtils.hideSoftKeyboard(localActivity);
    TilesTestingActivity.selectedOption = selectedId;
    // Show the selected tile after a short delay:
    localActivity.binding.root.postDelayed(new ActionRunnable(2, localActivity), 300L);
  }

  /**
   * When nothing is selected, the previous selectedOption stays as it was.
   */
  @Override
  public final void onNothingSelected(AdapterView<?> parent) {}
}
