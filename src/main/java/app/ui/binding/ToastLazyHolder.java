/*
 * Groups two frame layouts with an activity toast and a lazily inflated view as final fields,
 * letting screen code reach the toast and the lazy view through one object.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import com.ixtebex.common.ui.ActivityToast;
import com.ixtebex.common.ui.inflate.LazyView;

public final class ToastLazyHolder {

  public final FrameLayout container;
  public final ActivityToast activityToast;
  public final FrameLayout secondContainer;
  public final LazyView lazyView;

  public ToastLazyHolder(
      FrameLayout container,
      ActivityToast activityToast,
      FrameLayout secondContainer,
      LazyView lazyView) {
    this.container = container;
    this.activityToast = activityToast;
    this.secondContainer = secondContainer;
    this.lazyView = lazyView;
  }
}
