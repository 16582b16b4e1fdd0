/*
 * Shows an Android Dialog after adjusting its window, with a bit mask in the constructor choosing
 * which options keep their defaults. show either returns early when a token is required but
 * missing, or sets background, dim, padding and, for token-bound dialogs, the window token and
 * type before calling Dialog.show, then stretches the window afterwards when full width is on.
 * close dismisses the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.common2.SystemBarStyler;

/** Controller for a dialog shown as a presentation. */
public class DialogPresentation implements Presentation {
  public final Dialog dialog;
  public final Integer verticalPadding;
  public final Integer horizontalPadding;
  public final Float dimAmount;
  public final boolean requiresToken;
  public final boolean fullWidth;
  public final boolean transparentBackground;
  public final IBinder windowToken;

  public DialogPresentation(
      Dialog dialog,
      IBinder windowToken,
      boolean requiresToken,
      Integer horizontalPadding,
      Integer verticalPadding,
      int defaultsMask) {
    // Each set bit of defaultsMask leaves the matching option at its default.
    this.dialog = dialog;
    this.windowToken = windowToken;
    this.requiresToken = requiresToken;
    // For example mask 192 (0x80 | 0x40) keeps the transparent background and both given paddings,
    // but leaves dim at the window default and skips full width.
    this.transparentBackground = (defaultsMask & 8) == 0;
    this.horizontalPadding = (defaultsMask & 0x10) != 0 ? null : horizontalPadding;
    this.verticalPadding = (defaultsMask & 0x20) != 0 ? null : verticalPadding;
    this.dimAmount = (defaultsMask & 0x40) != 0 ? null : Float.valueOf(0.7f);
    this.fullWidth = (defaultsMask & 0x80) == 0;
  }

  @Override
  public final boolean show() {
    // Returning false here skips every window change and leaves the dialog unshown; DialogManager
    // then returns null.
    if (requiresToken && windowToken == null) {
      return false;
    }

    Window window = dialog.getWindow();
    if (window != null) {
      if (transparentBackground) {
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      }
      if (dimAmount != null) {
        window.setDimAmount(dimAmount);
      }

      View decorView = window.getDecorView();
      // A null padding keeps the decor view's current value on that side, so the horizontal and
      // vertical options are independent.
      decorView.setPadding(
          horizontalPadding != null ? horizontalPadding : decorView.getPaddingLeft(),
          verticalPadding != null ? verticalPadding : decorView.getPaddingTop(),
          horizontalPadding != null ? horizontalPadding : decorView.getPaddingRight(),
          verticalPadding != null ? verticalPadding : decorView.getPaddingBottom());

      if (requiresToken) {
        // The token and attached-dialog type are set before show, because show adds the window and
        // needs them at that point.
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.token = windowToken;
        attrs.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        window.setAttributes(attrs);
        window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
      }
    }
    dialog.show();
    if (fullWidth) {
      Window dialogWindow = dialog.getWindow();
      if (dialogWindow != null) {
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        if (!requiresToken) {
          SystemBarStyler.apply(dialogWindow, false, Boolean.FALSE, 0, 0);
        }
      }
    }
    return true;
  }

  @Override
  public final void close() {
    dialog.dismiss();
  }
}
