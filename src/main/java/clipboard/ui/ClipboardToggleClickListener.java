package clipboard.ui;

import android.view.View;

import app.clipboard.ClipboardController;
import com.ixtebex.clipboard.clipboardview.ClipboardView;
import dialogs.ClipboardDialogCallback;

public final class ClipboardToggleClickListener implements View.OnClickListener {
  public final ClipboardController presenter;

  public ClipboardToggleClickListener(ClipboardController presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void onClick(View view) {
    int i = ClipboardView.INITIAL_STATE;
    ClipboardController clipboardController = this.presenter;
    // Opens the add-new dialog. Its result goes to a ClipboardDialogCallback of kind 1 bound to
    // this same controller.
    clipboardController.addNewDialog.show(
      true,
      null,
      true,
      new ClipboardDialogCallback(1, clipboardController));
  }
}
