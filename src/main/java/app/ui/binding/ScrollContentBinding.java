/*
 * Holds the views of a scrolling content screen as final fields: a nested header binding, a Lottie
 * animation view, and title and subtitle text views, each reached directly by callers.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;

public final class ScrollContentBinding {

  public final ActionButtonBinding header;
  public final LottieAnimationView animationView;
  public final TextView titleView;
  public final TextView subtitleView;

  public ScrollContentBinding(
      NestedScrollView rootView,
      ActionButtonBinding header,
      LottieAnimationView animationView,
      TextView titleView,
      TextView subtitleView) {
    this.header = header;
    this.animationView = animationView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
