/*
 * Last step of the blink chain: fades to alpha 0 over 200 ms and schedules nothing after.
 */
package app.settings;

import android.view.View;

public final class FadeOutEndRunnable implements Runnable {
  public final View view;

  public FadeOutEndRunnable(View view) {
    this.view = view;
  }

  @Override
  public void run() {
    view
        .animate()
        .alpha(0f)
        .setDuration(200L)
        .start();
  }
}
