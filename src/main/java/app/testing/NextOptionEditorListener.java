/*
 * Handles the editor action by moving the viewer's selected match forward and scheduling a scroll
 * to it. Returning false when no match is selected (index -1) lets the editor fall back to its
 * default action.
 */
package app.testing;

import android.widget.TextView;
import android.view.KeyEvent;

import androidx.core.view.OneShotPreDrawListener;

import com.ixtebex.promotedtiles.testing.UserDictViewerActivity;

/** Moves to the next match and scrolls the content to it. */
public final class NextOptionEditorListener implements TextView.OnEditorActionListener {

  public final UserDictViewerActivity activity;

  public NextOptionEditorListener(UserDictViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    UserDictViewerActivity localActivity = activity;
    int selectedIndex = localActivity.selectedIndex;
    if (selectedIndex != -1) {
      // Wraps around: with 3 offsets, index 2 becomes (2 + 1) % 3 = 0.
      localActivity.selectedIndex =
          (selectedIndex + 1) % localActivity.matchOffsets.size();
      int offsetIndex = localActivity.selectedIndex;
      // Scroll to the selected match once the text is laid out:
      TextView contentText = localActivity.binding.contentText;
      Runnable scrollTask =
          new ScrollToOptionRunnable(contentText, localActivity, offsetIndex);

      // The scroll runs once, just before the next draw, when the text layout it reads is
      // available.
      OneShotPreDrawListener.add(contentText, scrollTask);
      return true;
    }
    return false;
  }
}
