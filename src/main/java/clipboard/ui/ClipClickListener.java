package clipboard.ui;

import android.view.View;

import com.ixtebex.clipboard.clipboardview.ClipboardView;
import clipmodel.ClipListItem;

public final class ClipClickListener implements View.OnClickListener {
  public final ClipListItem clip;
  public final ClipboardView clipboardView;
  public final boolean forceSend;

  public ClipClickListener(ClipboardView clipboardView, ClipListItem clip, boolean forceSend) {
    this.clipboardView = clipboardView;
    this.clip = clip;
    this.forceSend = forceSend;
  }

  @Override
  public final void onClick(View view) {
    // Passes the stored clip and forceSend to editClip. The clicked view is ignored.
    clipboardView.editClip(clip, forceSend);
  }
}
