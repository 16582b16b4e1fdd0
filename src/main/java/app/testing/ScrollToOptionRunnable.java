package app.testing;

import android.text.Layout;
import android.view.View;

import com.ixtebex.promotedtiles.testing.UserDictViewerActivity;

/** Scrolls the content to the line holding the selected match and resets the other scroll view. */
public final class ScrollToOptionRunnable implements Runnable {

  public final View view;
  public final UserDictViewerActivity activity;
  public final int index;

  public ScrollToOptionRunnable(View view, UserDictViewerActivity activity, int index) {
    this.view = view;
    this.activity = activity;
    this.index = index;
  }

  @Override
  public final void run() {
    UserDictViewerActivity localActivity = activity;
    Layout layout = localActivity.binding.contentText.getLayout();
    // Without a layout the text is not measured yet, so the scroll is skipped, not retried.
    if (layout == null) {
      return;
    }
    // Get selected text offset:
    int offset = ((Number) localActivity.matchOffsets.get(index)).intValue();

    // Get text line:
    int line = layout.getLineForOffset(offset);
    // The line's pixel top within the text is used as the vertical scroll position.
    int top = layout.getLineTop(line);

    UserDictViewerActivity localActivity2 = activity;

    // Scroll content to the line and reset the header scroll
    localActivity2.binding.contentScroll.scrollTo(0, top);
    localActivity2.binding.headerScroll.scrollTo(0, 0);
  }
}
