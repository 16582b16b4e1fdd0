/*
 * On click, pins the clip captured at construction through the clipboard view, whichever view was
 * clicked.
 */
package clipboard.ui;

import android.view.View;

import com.ixtebex.clipboard.clipboardview.ClipboardView;
import clipmodel.ClipListItem;

public final class ClipPinClickListener implements View.OnClickListener {
  public final ClipListItem clip;
  public final ClipboardView clipboardView;

  public ClipPinClickListener(ClipboardView clipboardView, ClipListItem clip) {
    this.clipboardView = clipboardView;
    this.clip = clip;
  }

  @Override
  public final void onClick(View view) {
    clipboardView.pinClip(clip);
  }
}
