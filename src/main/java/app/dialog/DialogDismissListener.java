/*
 * Adapts a no-argument Kotlin function to a dialog dismiss listener, invoking it on every dismiss;
 * the function must be non-null.
 */
package app.dialog;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
  public final Function0 listener;

  public DialogDismissListener(Function0 listener) {
    this.listener = listener;
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    listener.invoke();
  }
}
