/*
 * Shows a view inside a container of the keyboard's input view and can restyle the system bars
 * while it is visible. show adds the view full size and applies the custom colors; close removes
 * it, passes it to onViewRemoved and restores styling from the current keyboard theme. Each
 * styling step runs at once when the input view's root is attached to a window, otherwise it waits
 * for attachment through doOnAttach.
 */
package app.dialog;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import kotlin.Unit;

import app.events.KeyboardService;
import app.inputview.InputViewController;
import app.ui.KeyboardSwitcher;
import app.ui.StatusBarStyleFunction;

import androidx.core.view.ViewKt;

import kotlin.jvm.functions.Function1;


import kotlin.jvm.internal.Intrinsics;

import app.common2.ViewExtensions;
import affiliate.suggestions.NoOpClickListener;

/**
 * Controller for a view that is shown inside a container.
 *
 * @param <T> Type of view that ViewPresentation shows.
 */
public final class ViewPresentation<T extends View> implements Presentation {
  public final CustomSystemBarStyle style;
  public final FrameLayout container;
  public final T view;
  public final Function1<T, Unit> onViewRemoved;
  public final KeyboardService service;

  public ViewPresentation(
      KeyboardService service,
      FrameLayout container,
      View view,
      CustomSystemBarStyle style,
      Function1 onViewRemoved) {
    this.service = service;
    this.container = container;
    // The cast is unchecked, so nothing here verifies that the view is a T.
    this.view = (T) view;
    this.style = style;
    this.onViewRemoved = onViewRemoved;
    // Only views without a click listener get the no-op one, so an existing listener is kept.
    if (!view.hasOnClickListeners()) {
      ViewExtensions.setClickListener(view, new NoOpClickListener());
    }
  }

  @Override
  public boolean show() {
    // The view must have no parent yet, since ViewGroup.addView throws otherwise; so show must not
    // run again before close.
    container.addView(this.view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    if (style != null) {
      KeyboardSwitcher keyboardSwitcher = service.mKeyboardSwitcher;
      View rootView = keyboardSwitcher.inputViewHolder.view;
      StatusBarStyleFunction styleFunction = new StatusBarStyleFunction(
          keyboardSwitcher,
          false,
          Boolean.FALSE,
          style.navigationBarColor,
          style.statusBarColor);
      // Apply the style now, or once the view gets attached to a window.
      if (rootView.isAttachedToWindow()) {
        styleFunction.invoke(rootView);
      } else {
        ViewKt.doOnAttach(rootView, styleFunction);
      }
    }
    return true;
  }

  @Override
  public void close() {
    container.removeView(this.view);

    // Runs after removal, so the callback receives a detached view; onViewRemoved must be
    // non-null.
    onViewRemoved.invoke(this.view);

    if (style != null) {
      KeyboardSwitcher keyboardSwitcher = service.mKeyboardSwitcher;
      InputViewController.ThemeKey themeKey = keyboardSwitcher.service.inputViewController.themeKey;
      // An unset themeKey raises UninitializedPropertyAccessException, so close must not run
      // before the controller has a theme.
      if (themeKey == null) {
        Intrinsics.throwUninitializedPropertyAccessException("themeKey");
        throw null;
      }
      boolean isLightTheme = !themeKey.currentTheme.isDarkTheme();
      // Before API 24 the navigation bar goes back to black.
      int navigationBarColor = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? 0 : -16777216;
      View rootView = keyboardSwitcher.inputViewHolder.view;
      // Unlike show, the light flag follows the current theme, the status color is 0 and the third
      // argument is null instead of Boolean.FALSE.
      StatusBarStyleFunction styleFunction = new StatusBarStyleFunction(
          keyboardSwitcher,
          isLightTheme,
          null,
          navigationBarColor,
          0);
      if (rootView.isAttachedToWindow()) {
        styleFunction.invoke(rootView);
        return;
      }
      ViewKt.doOnAttach(rootView, styleFunction);
    }
  }

  /**
   * Custom style to use for the system bars while the view is shown. Both bars are never light.
   */
  public static final class CustomSystemBarStyle {
    public final int navigationBarColor;
    public final int statusBarColor;

    public CustomSystemBarStyle(int navigationBarColor, int statusBarColor) {
      this.navigationBarColor = navigationBarColor;
      this.statusBarColor = statusBarColor;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (other instanceof CustomSystemBarStyle) {
        CustomSystemBarStyle that = (CustomSystemBarStyle) other;
        if (navigationBarColor == that.navigationBarColor
            && statusBarColor == that.statusBarColor) return true;
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds in 1237, the value of Boolean.hashCode(false), once for each always-false light
      // flag; for colors 1 and 2: (1*31+2)*31=1023, +1237=2260, *31=70060, +1237=71297.
      return (((((navigationBarColor * 31 + statusBarColor) * 31) + 1237) * 31) + 1237);
    }

    @Override
    public String toString() {
      return "CustomSystemBarStyle(navigationBarColor=" + navigationBarColor + ", statusBarColor="
          + statusBarColor + ", isNavigationBarLight=false, isStatusBarLight=false)";
    }
  }
}
