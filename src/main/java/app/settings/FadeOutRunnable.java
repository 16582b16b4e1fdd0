/*
 * Fades the view to alpha 0 over 200 ms, then starts FadeInRunnable for the second fade in of the
 * blink.
 */
package app.settings;

import android.view.View;

public final class FadeOutRunnable implements Runnable {
  public final View view;

  public FadeOutRunnable(View view) {
    this.view = view;
  }

  @Override
  public void run() {
    view
        .animate()
        .alpha(0f)
        .setDuration(200L)
        .withEndAction(new FadeInRunnable(view))
        .start();
  }
}
