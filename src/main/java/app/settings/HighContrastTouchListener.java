/*
 * Touch listener that never consumes events; returning false leaves them to the view's normal
 * handling.
 */
package app.settings;

import android.view.MotionEvent;
import android.view.View;

public final class HighContrastTouchListener implements View.OnTouchListener {

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    return false;
  }
}
