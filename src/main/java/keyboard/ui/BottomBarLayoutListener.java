/*
 * Re-applies the hidden offset after each layout of the bottom bar. When the controller marks the
 * bar hidden and no animation is running, it sets the bottom margin to minus the current height. A
 * running animation is left alone so that its frames keep control of the margin.
 */
package keyboard.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.extensions.ViewExtensionsKt;

public final class BottomBarLayoutListener implements View.OnLayoutChangeListener {
  public final BottomBarController controller;

  public BottomBarLayoutListener(BottomBarController controller) {
    this.controller = controller;
  }

  @Override
  public final void onLayoutChange(
      View view,
      int left,
      int top,
      int right,
      int bottom,
      int oldLeft,
      int oldTop,
      int oldRight,
      int oldBottom) {
    boolean mHidden = controller.hidden;
    LinearLayout mBottomBar = controller.bottomBar;
    if (mHidden) {
      ValueAnimator animation = controller.animator;
      if ((animation != null) && animation.isRunning()) return;

      int offset = -mBottomBar.getHeight();
      // A height of zero means the bar has not been measured, so there is no offset to apply.
      if (offset == 0) return;
      // keep a hidden bar fully out of view after its height changes
      if (((ViewGroup.MarginLayoutParams) mBottomBar.getLayoutParams()).bottomMargin != offset)
        ViewExtensionsKt.setBottomMargin(mBottomBar, offset);
    }
  }
}
