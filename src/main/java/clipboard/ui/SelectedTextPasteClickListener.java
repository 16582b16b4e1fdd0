package clipboard.ui;

import android.view.View;

import analytics.AnalyticsLogger;
import app.clipboard.ClipboardController;
import app.eventname.AnalyticsEvent;
import app.toast.KeyboardToast;
import com.clusterdev.hindikeyboard.R;
import com.ixtebex.clipboard.clipboardview.ClipboardView;
import clipdata.ClipItem;
import clipmodel.ClipListItem;
import clipdata.ClipType;

/**
 * Pastes the selected part of a clip as a new manual-extraction clip that keeps the source clip's
 * timestamp, which groups it with that clip. forceSend is passed on as onItemClicked's fromRecent.
 */
public final class SelectedTextPasteClickListener implements View.OnClickListener {
  public final ClipListItem clip;
  public final ClipboardView clipboardView;
  public final boolean forceSend;

  public SelectedTextPasteClickListener(ClipboardView clipboardView, ClipListItem clip, boolean forceSend) {
    this.clipboardView = clipboardView;
    this.clip = clip;
    this.forceSend = forceSend;
  }

  @Override
  public final void onClick(View view) {
    ClipboardController clipboardController;
    ClipboardController clipboardController2;
    ClipboardView clipboardView = this.clipboardView;
    String selectedText = clipboardView.getSelectedText();
    // With no selection, only a hint is shown and the highlight stays.
    if (selectedText == null) {
      KeyboardToast.showResource(R.string.clipboard_action_paste_selected_hint);
      return;
    }
    // The highlight is hidden before the presenter check, so it clears even when nothing is
    // pasted.
    clipboardView.hideHighlight();
    clipboardController = clipboardView.host;
    if (clipboardController != null) {
      AnalyticsLogger.logEvent(AnalyticsEvent.CLIPBOARD_SELECTED_TEXT_PASTED);
      ClipItem clip = this.clip.clip;
      boolean zBooleanValue = this.forceSend;
      clipboardController2 = clipboardController;
      // Kotlin default-arguments constructor; mask 4 leaves the third argument at its default
      clipboardController2.onItemClicked(new ClipItem(selectedText, clip.timestamp, null, ClipType.MANUAL_TEXT_EXTRACTION, Boolean.FALSE, 4, null), zBooleanValue);
    }
  }
}
