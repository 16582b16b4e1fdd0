package app.ui.handlers;

import android.graphics.Bitmap;

import com.ixtebex.premium.PremiumfeaturesActivity;

import l5.p_2;

import app.common2.Callback;

import app.toast.ToastPresenter;

public final class SuccessToastCallback implements p_2.a_2, Callback {

  public static Bitmap.Config getBitmapConfig() {
    // Always RGBA_F16, a half-float format using 8 bytes per pixel.
    return Bitmap.Config.RGBA_F16;
  }

    @Override
  public void onSuccess() {
    int DEFAULT_INT = PremiumfeaturesActivity.DEFAULT_INT;
    ToastPresenter.show("Success", 0);
  }

    /**
     * Only casts obj to s5.b_2. An object of another type throws ClassCastException.
     */
    @Override
  public void b(Object obj) {
    ((s5.b_2) obj).getClass();
  }
}
