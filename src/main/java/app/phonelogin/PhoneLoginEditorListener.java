/*
 * Submits the phone number on any editor action and returns true, so the event counts as consumed
 * whatever the action id or key event is.
 */
package app.phonelogin;

import android.view.KeyEvent;
import android.widget.TextView;

import com.ixtebex.evnefen.phonelogin.PhoneLoginActivity;

public final class PhoneLoginEditorListener implements TextView.OnEditorActionListener {

  public final PhoneLoginActivity activity;

  public PhoneLoginEditorListener(PhoneLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    activity.submitPhoneNumber();
    return true;
  }
}
