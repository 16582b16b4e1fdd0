package clipboard.ui;

import android.view.View;

import com.ixtebex.clipboard.clipboardview.ClipboardView;
import clipmodel.ClipListItem;

public final class ClipDeleteClickListener implements View.OnClickListener {
  public final ClipListItem clip;
  public final ClipboardView clipboardView;

  public ClipDeleteClickListener(ClipboardView clipboardView, ClipListItem clip) {
    this.clipboardView = clipboardView;
    this.clip = clip;
  }

  @Override
  public final void onClick(View view) {
    int i = ClipboardView.INITIAL_STATE;
    // Calls pinClip with the stored clip. The clicked view is ignored.
    clipboardView.pinClip(clip);
  }
}
