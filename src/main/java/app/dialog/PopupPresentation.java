/*
 * Shows a PopupWindow at fixed offsets over an anchor view. show returns false without showing
 * while the anchor has no window token, that is before the anchor is attached; close dismisses the
 * popup.
 */
package app.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public final class PopupPresentation implements Presentation {
  public final PopupWindow popup;
  public final View anchor;
  public final int xOffset;
  public final int yOffset;

  public PopupPresentation(PopupWindow popup, View anchor, int xOffset, int yOffset) {
    this.popup = popup;
    this.anchor = anchor;
    this.xOffset = xOffset;
    this.yOffset = yOffset;
  }

  @Override
  public boolean show() {
    if (anchor.getWindowToken() == null) {
      return false;
    }
    popup.showAtLocation(anchor, Gravity.NO_GRAVITY, xOffset, yOffset);
    return true;
  }

  @Override
  public void close() {
    popup.dismiss();
  }
}
