/*
 * Dispatches a click by kind: kind 0 dismisses the clipboard highlight, and any other kind submits
 * the phone number on the login activity. The target is cast on each click, so its type must match
 * the kind.
 */
package clipboard.ui;

import android.view.KeyEvent;
import android.view.View;

import com.ixtebex.clipboard.clipboardview.ClipboardView;
import com.ixtebex.evnefen.phonelogin.PhoneLoginActivity;

public final class DispatchClickListener implements View.OnClickListener {
  public final int kind;
  public final KeyEvent.Callback target;

  public DispatchClickListener(KeyEvent.Callback callback, int i) {
    this.kind = i;
    this.target = callback;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0:
        ClipboardView clipboardView = (ClipboardView) this.target;
        clipboardView.hideHighlight();
        break;
      default:
        PhoneLoginActivity phoneLoginActivity = (PhoneLoginActivity) this.target;
        phoneLoginActivity.submitPhoneNumber();
        break;
    }
  }
}
