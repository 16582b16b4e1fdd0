/*
 * Turns the Volley JSON array response into an ordered map from tag to name, fills the tiles
 * testing spinner with the names, and selects the first tag. A null response, or one with no
 * object entries, gives an empty or null map; the activity then goes to the ERROR state with a
 * toast. Otherwise it ends in SUCCESS.
 */
package app.testing;

import android.widget.ArrayAdapter;

import app.common2.ActivityUtils;

import com.android.volley.Response;
import com.clusterdev.hindikeyboard.R;
import com.ixtebex.promotedtiles.testing.TilesTestingActivity;

import java.util.LinkedHashMap;

import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONObject;

import toast.ToastPresenter;

import userdict.ActionRunnable;

public final class OptionsParsedCallback implements Response.Listener {

  public final TilesTestingActivity activity;

  public OptionsParsedCallback(TilesTestingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(Object optionsObj) {
    JSONArray promoListJson = (JSONArray) optionsObj;

    // Converts options json obj into map:
    LinkedHashMap<String, String> options =
        promoListJson != null
            ? new LinkedHashMap<String, String>() {
              {
                int len = promoListJson.length();
                for (int i = 0; i < len; i++) {
                  // optJSONObject returns null for entries that are not objects, so those entries
                  // are skipped.
                  JSONObject item = promoListJson.optJSONObject(i);
                  if (item != null) {
                    String preferenceId = item.optString("tag");
                    if (preferenceId != null) {
                      String optionName = item.optString("name");
                      if (optionName != null) {
                        // LinkedHashMap keeps insertion order, so spinner positions follow key
                        // order. A repeated tag replaces the earlier name but keeps its first
                        // position.
                        put(preferenceId, optionName);
                      }
                    }
                  }
                }
              }
            }
            : null;

    if (options != null && !options.isEmpty()) {

      // Setup options spinner:
      TilesTestingActivity localActivity = activity;
      // The names become the spinner labels, and the selection listener maps a position back to a
      // tag through this same order.
      ArrayAdapter<String> adapter =
          new ArrayAdapter<String>(
              localActivity,
              R.layout.tiles_testing_spinner_item,
              options.values().toArray(new String[0]));

      localActivity.binding.optionSpinner.setAdapter(adapter);
      localActivity.binding.optionSpinner.setOnItemSelectedListener(
          new SpinnerItemSelectedListener(localActivity, options));

      // Pre-select first option:
      String selectedId = CollectionsKt.first(options.keySet());
      // Does what SpinnerItemSelectedListener does for position 0: hide the keyboard, store the
      // tag in the static selectedOption, then post ActionRunnable kind 2 after 300 ms.
      ActivityUtils.hideSoftKeyboard(localActivity);
      TilesTestingActivity.selectedOption = selectedId;
      localActivity.binding.root.postDelayed(new ActionRunnable(2, localActivity), 300L);

      activity.setState(TilesTestingActivity.ViewState.SUCCESS);
    } else {
      activity.setState(TilesTestingActivity.ViewState.ERROR);
      ToastPresenter.show("Error parsing options", 0);
    }
  }
}
