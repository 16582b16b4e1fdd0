/*
 * Smoothly scrolls to the highlighted row, then starts its blink.
 */
package app.settings;

import android.view.View;

import androidx.core.widget.NestedScrollView;

public final class ScrollToHighlightRunnable implements Runnable {
  public final NestedScrollView scrollView;
  public final SettingsItemView settingsItem;

  public ScrollToHighlightRunnable(NestedScrollView scrollView, SettingsItemView settingsItem) {
    this.scrollView = scrollView;
    this.settingsItem = settingsItem;
  }

  @Override
  public void run() {
    View view = (View) this.settingsItem;
    int top = view.getTop();
    // The deltas move the scroll to x 0 and to y equal to the row's top within its parent. For
    // example, scrollY 300 with top 1200 scrolls down 900.
    scrollView.smoothScrollBy(0 - scrollView.getScrollX(), top - scrollView.getScrollY());
    settingsItem.blink();
  }
}
