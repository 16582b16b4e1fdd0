package app.testing;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtebex.promotedtiles.testing.TilesTestingActivity;

import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import java.io.IOException;

import toast.ToastPresenter;

public final class OptionsErrorCallback implements Response.ErrorListener, androidx.media3.common.util.ListenerSet.Event {

  /**
   * Holds the activity when built for Volley, or mediaData otherwise; each callback casts it to
   * the type it expects.
   */
  public final Object target;

  public OptionsErrorCallback(TilesTestingActivity activity) {
    this.target = activity;
  }

  /**
   * Only mediaData is kept; the other arguments are ignored.
   */
  public OptionsErrorCallback(
      AnalyticsListener.EventTime eventInfo, LoadEventInfo loadInfo, MediaLoadData mediaData, IOException error, boolean canceled) {
    this.target = mediaData;
  }

  @Override
  public void invoke(Object listener) {
    ((AnalyticsListener) listener).e((MediaLoadData) target);
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    ((TilesTestingActivity) target).setState(TilesTestingActivity.ViewState.ERROR);
    ToastPresenter.show("Error loading options", 0);
  }
}
