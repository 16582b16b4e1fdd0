/*
 * Never consumes a touch: returning false lets the view handle it as usual.
 */
package app.settings;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener implements View.OnTouchListener {
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return false;
  }
}
