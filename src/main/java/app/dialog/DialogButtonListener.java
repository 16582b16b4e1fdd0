/*
 * Handles a click on an AlertDialogPresentation button by first registering the dialog's decor
 * view with SettingsStore, or null when the dialog has no window, and only then running the
 * optional callback; a null callback leaves just the registration.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.Window;

import app.common2.Callback;
import com.ixtebex.settings.SettingsStore;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
  public final AlertDialogPresentation presentation;
  public final Callback callback;

  public DialogButtonListener(AlertDialogPresentation presentation, Callback callback) {
    this.presentation = presentation;
    this.callback = callback;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    SettingsStore settingsStore = SettingsStore.instance;
    Window window = presentation.dialog2.getWindow();
    SettingsStore.registerView(window != null ? window.getDecorView() : null);
    if (callback != null) {
      callback.run();
    }
  }
}
