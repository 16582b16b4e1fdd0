/*
 * Works both as a callback that shows a "Success" toast when run and as a media3 ListenerSet
 * event.
 */
package app.ui.handlers;

import android.graphics.Bitmap;

import com.ixtebex.premium.PremiumfeaturesActivity;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import app.common2.Callback;

import toast.ToastPresenter;

public final class SuccessToastCallback implements ListenerSet.Event, Callback {

  public static Bitmap.Config getBitmapConfig() {
    return Bitmap.Config.RGBA_F16;
  }

    @Override
  public void run() {
    int DEFAULT_INT = PremiumfeaturesActivity.DEFAULT_INT;
    ToastPresenter.show("Success", 0);
  }

    /**
     * Only dereferences the listener, which throws NullPointerException if it is null; no listener
     * method is called.
     */
    @Override
  public void invoke(Object obj) {
    ((AnalyticsListener) obj).getClass();
  }
}
