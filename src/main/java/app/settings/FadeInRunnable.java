/*
 * Fades the view to full opacity over 200 ms, then hands it to FadeOutEndRunnable for the final
 * fade out.
 */
package app.settings;

import android.view.View;

public final class FadeInRunnable implements Runnable {
  public final View view;

  public FadeInRunnable(View view) {
    this.view = view;
  }

  @Override
  public void run() {
    view
        .animate()
        .alpha(1f)
        .setDuration(200L)
        .withEndAction(new FadeOutEndRunnable(view))
        .start();
  }
}
