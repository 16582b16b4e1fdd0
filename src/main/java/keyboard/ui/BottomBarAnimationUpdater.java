/*
 * Applies each animated integer frame as the bottom bar's bottom margin, which is how the
 * controller's slide moves the bar. The int cast requires Integer values, which
 * ValueAnimator.ofInt produces.
 */
package keyboard.ui;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

import app.ui.extensions.ViewExtensionsKt;

public final class BottomBarAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
  public final BottomBarController controller;

  public BottomBarAnimationUpdater(BottomBarController controller) {
    this.controller = controller;
  }

  @Override
  public final void onAnimationUpdate(final ValueAnimator animation) {
    LinearLayout mBottomBar = controller.bottomBar;
    Object obj = animation.getAnimatedValue();
    ViewExtensionsKt.setBottomMargin(mBottomBar, (int) obj);
  }
}
