/*
 * Attached only to hide animations. onAnimationEnd acts on the host only while the shared flag is
 * still false. The controller sets that flag on cancel, and Animator calls onAnimationEnd after
 * onAnimationCancel, so a cancelled slide skips this step.
 */
package keyboard.ui;

import android.animation.Animator;

import kotlin.jvm.internal.Ref;

public final class BottomBarAnimatorListener implements Animator.AnimatorListener {
  public final Ref.BooleanRef state;
  public final BottomBarController owner;

  public BottomBarAnimatorListener(Ref.BooleanRef state, BottomBarController owner) {
    this.state = state;
    this.owner = owner;
  }

  @Override
  public final void onAnimationStart(Animator animation) {}

  @Override
  public final void onAnimationEnd(Animator animation) {
    if (!state.element) owner.host.getClass();
  }

  @Override
  public final void onAnimationCancel(Animator animation) {}

  @Override
  public final void onAnimationRepeat(Animator animation) {}
}
