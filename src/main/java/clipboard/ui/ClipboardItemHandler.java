/*
 * Holds the extraction flag and the clipboard view shared by every row binder, and turns row
 * gestures into calls on that view. Pinning does nothing while extraction is off. Showing
 * extractions logs an event only when the view has a host, and then scrolls the highlight panel
 * once it has been laid out.
 */
package clipboard.ui;

import android.widget.ScrollView;

import analytics.AnalyticsLogger;

import app.eventname.AnalyticsEvent;

import clipmodel.ClipListItem;

import com.ixtebex.clipboard.clipboardview.ClipboardView;

public final class ClipboardItemHandler {
    public final boolean extractionEnabled;
    public final ClipboardView clipboardView;

    public ClipboardItemHandler(boolean extractionEnabled, ClipboardView clipboardView) {
        this.extractionEnabled = extractionEnabled;
        this.clipboardView = clipboardView;
    }

    public final void pinItem(ClipListItem item) {
        if (extractionEnabled) {
            clipboardView.pinClip(item);
        }
    }

    public final void showItemExtractions(ClipListItem item) {
        ClipboardView clipboardView = this.clipboardView;
        // showHighlight reports whether a highlight was shown; when it returns false, neither
        // logging nor scrolling happens.
        if (clipboardView.showHighlight(item, this.extractionEnabled)) {
            if (clipboardView.host != null) {
                AnalyticsLogger.logEvent(AnalyticsEvent.CLIPBOARD_ITEM_EXTRACTIONS_OPENED);
            }
            ScrollView scrollView = clipboardView.binding.highlightScroll;
            // The scroll waits for the next pre-draw so the highlight cards have their final
            // positions; OneShotPreDrawListener removes itself after it runs once.
            androidx.core.view.OneShotPreDrawListener.add(scrollView, new ClipboardScrollRunnable(scrollView, clipboardView));
        }
    }
}
