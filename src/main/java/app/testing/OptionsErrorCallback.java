/*
 * Volley error listener for the tiles testing screen: it moves the activity to the ERROR state and
 * shows a toast. It is also an l5.p_2.a_2 event, whose b hands the stored v_2 to the listener's e.
 * The constructor decides which role works, because target holds either the activity or the media
 * data.
 */
package app.testing;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtebex.promotedtiles.testing.TilesTestingActivity;

import d6.s_2;
import d6.v_2;

import java.io.IOException;

import toast.ToastPresenter;

public final class OptionsErrorCallback implements Response.ErrorListener, l5.p_2.a_2 {

  public final Object target;

  public OptionsErrorCallback(TilesTestingActivity activity) {
    this.target = activity;
  }

  public OptionsErrorCallback(
      s5.b_2.a_2 eventInfo, s_2 loadInfo, v_2 mediaData, IOException error, boolean canceled) {
    this.target = mediaData;
  }

  @Override
  public void b(Object listener) {
    ((s5.b_2) listener).e((v_2) target);
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    ((TilesTestingActivity) target).setState(TilesTestingActivity.ViewState.ERROR);
    ToastPresenter.show("Error loading options", 0);
  }
}
