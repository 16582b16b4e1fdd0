/*
 * First step of the highlight blink started by SettingsUtils.highlightItem: fades in over 200 ms,
 * then starts FadeOutRunnable.
 */
package app.settings;

import android.view.View;

public final class FadeInThenBlinkRunnable implements Runnable {
  public final View view;

  public FadeInThenBlinkRunnable(View view) {
    this.view = view;
  }

  @Override
  public void run() {
    view
        .animate()
        .alpha(1f)
        .setDuration(200L)
        .withEndAction(new FadeOutRunnable(view))
        .start();
  }
}
