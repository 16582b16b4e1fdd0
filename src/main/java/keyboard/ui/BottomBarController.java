/*
 * Slides a bottom bar in and out by animating its bottom margin between 0 and minus its height.
 * animateHidden is the only method that starts an animation: it cancels any running one, records
 * the target in hidden, and attaches BottomBarAnimationUpdater to write each frame. The
 * constructor registers BottomBarLayoutListener, which keeps a hidden bar off-screen when its
 * height changes. pendingRunnable lets callers schedule a later show.
 */
package keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import kotlin.jvm.internal.Ref;

public final class BottomBarController {

  // Posted while the bar is hidden; shows the bar again when it runs.
  public final Runnable pendingRunnable;
  /**
   * The most recently started animator, kept so that a new request or a reset can cancel it.
   */
  public ValueAnimator animator;

  /**
   * The target state of the latest request; it is set before the slide finishes.
   */
  public boolean hidden;

  public final int touchSlop;
  public final AppCompatImageView toggleView;
  public final LinearLayout bottomBar;
  public final BottomBarHost host;

  public BottomBarController(
      LinearLayout bottomBar, AppCompatImageView toggleView, BottomBarHost host) {
    this.bottomBar = bottomBar;
    this.toggleView = toggleView;
    this.host = host;
    pendingRunnable = () -> animateHidden(false);
    touchSlop = ViewConfiguration.get(bottomBar.getContext()).getScaledTouchSlop();
    this.bottomBar.addOnLayoutChangeListener(new BottomBarLayoutListener(this));
  }

  public final void animateHidden(boolean hidden) {
    int height = bottomBar.getHeight();
    // A view has height 0 before it is laid out, so there is nothing to slide yet.
    if (height == 0) return;

    int currentOffset = ((ViewGroup.MarginLayoutParams) bottomBar.getLayoutParams()).bottomMargin;
    // a hidden bar sits exactly its own height below the bottom edge
    int offset = hidden ? -height : 0;
    boolean started = animator != null && (animator.isRunning());
    // Returns early when the target is unchanged and either an animation is already running or the
    // margin is already in place. For example, a hide request with height 120 and margin -120
    // returns at once.
    if ((this.hidden == hidden) && (started || currentOffset == offset)) return;

    this.hidden = hidden;
    // Cancelling first stops the old animator's frames from competing with the new one over the
    // margin.
    if (animator != null) animator.cancel();

    Ref.BooleanRef animated = new Ref.BooleanRef();
    // Starting from the current margin means a reversal mid-slide continues from where the bar
    // actually is.
    ValueAnimator a = ValueAnimator.ofInt(currentOffset, offset);
    // Hiding runs for 175 ms on an accelerating curve. Showing runs for 225 ms on a decelerating
    // one.
    if (hidden) {
      a.setDuration(175);
      a.setInterpolator(new FastOutLinearInInterpolator());
      a.addListener(new AnimatorListenerAdapter() {
        // Marks the holder when the slide is cancelled, so the end callback that follows a
        // cancel does nothing.
        @Override
        public void onAnimationCancel(Animator animation) {
          animated.element = true;
        }
      });
      a.addListener(new BottomBarAnimatorListener(animated, this));
    } else {
      a.setDuration(225);
      a.setInterpolator(new LinearOutSlowInInterpolator());
      host.getClass();
    }
    a.addUpdateListener(new BottomBarAnimationUpdater(this));
    a.start();
    animator = a;
  }

  public interface BottomBarHost {}
}
