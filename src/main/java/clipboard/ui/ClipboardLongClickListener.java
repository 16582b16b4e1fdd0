/*
 * Opens the highlight for a long-pressed clipboard row. It logs a long-press event only when the
 * highlight appeared and the view has a host.
 */
package clipboard.ui;

import android.view.View;

import analytics.AnalyticsLogger;

import app.eventname.AnalyticsEvent;

import clipmodel.ClipListItem;

import com.ixtebex.clipboard.clipboardview.ClipboardView;

public final class ClipboardLongClickListener implements View.OnLongClickListener {
    public final ClipboardItemBinder owner;
    public final ClipListItem item;

    public ClipboardLongClickListener(ClipboardItemBinder owner, ClipListItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        ClipboardItemHandler handler = this.owner.listener;
        ClipboardView clipboardView = handler.clipboardView;
        boolean extractionEnabled = handler.extractionEnabled;
        // Unlike showItemExtractions, this path does not scroll the highlight panel.
        if (clipboardView.showHighlight(this.item, extractionEnabled) && clipboardView.host != null) {
            AnalyticsLogger.logEvent(AnalyticsEvent.CLIPBOARD_ITEM_LONG_PRESSED);
        }
        // Returns true even when no highlight was shown, so the press is always consumed and
        // Android does not deliver a click after it.
        return true;
    }
}
