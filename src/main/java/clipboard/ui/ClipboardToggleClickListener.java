package clipboard.ui;

import android.view.View;

import app.clipboard.ClipboardController;
import com.ixtebex.clipboard.clipboardview.ClipboardView;
import app.clipboard.ClipboardHistory;
import clipdata.ClipItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClipboardToggleClickListener implements View.OnClickListener {
  public final ClipboardController presenter;

  public ClipboardToggleClickListener(ClipboardController presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void onClick(View view) {
    ClipboardController clipboardController = this.presenter;
    // Opens the add-new dialog. The saved clip goes to the front of the pinned list and the
    // controller's clipboard view, if any, is reloaded.
    clipboardController.addNewDialog.showDialog(
      true,
      null,
      true,
      (Function1<ClipItem, Unit>) newClip -> {
        ClipboardHistory history = ClipboardHistory.InstanceHolder.getInstance();
        history.pinnedClips.add(0, newClip);
        history.savePinnedClips();
        ClipboardView clipboardView = clipboardController.clipboardView;
        if (clipboardView != null) {
          clipboardView.reloadClips();
        }
        return Unit.INSTANCE;
      });
  }
}
