package app.dialog;

import android.content.DialogInterface;

import app.listeners.DismissCallback;

/**
 * Forwards dismissal to the callback, which must be non-null.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
  public final DismissCallback listener;

  public DialogDismissListener(DismissCallback listener) {
    this.listener = listener;
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    listener.invoke();
  }
}
