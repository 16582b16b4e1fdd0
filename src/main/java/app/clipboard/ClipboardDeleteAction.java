/*
 * Deletes one clipboard entry when run, then fires the dispatch action. Recent entries are removed
 * from the ClipboardHistory singleton's recents, with an analytics event and a view reload; pinned
 * entries are handed to the controller's deleteClip.
 */
package app.clipboard;

import kotlin.Unit;

import analytics.AnalyticsLogger;

import app.eventname.AnalyticsEvent;

import app.common2.Callback;

import app.module.AppModule;

import com.ixtebex.clipboard.clipboardview.ClipboardView;

import clipdata.ClipItem;
import clipmodel.ClipListItem;

import keyboard.listeners.DispatchAction;

public final class ClipboardDeleteAction implements Callback {
    /**
     * Chooses the path in run: true treats clipListItem as a recent entry, and false deletes
     * clipItem as a pinned one.
     */
    public final boolean isRecent;
    public final ClipboardController clipboardController;
    public final ClipListItem clipListItem;
    public final ClipItem clipItem;
    public final DispatchAction dispatchAction;

    public ClipboardDeleteAction(boolean isRecent, ClipboardController clipboardController, ClipListItem clipListItem, ClipItem clipItem, DispatchAction dispatchAction) {
        this.isRecent = isRecent;
        this.clipboardController = clipboardController;
        this.clipListItem = clipListItem;
        this.clipItem = clipItem;
        this.dispatchAction = dispatchAction;
    }

    @Override
    public final void run() {
        boolean z = this.isRecent;
        ClipboardController clipboardController = this.clipboardController;
        ClipListItem clipListItem = this.clipListItem;
        ClipItem clipItem = this.clipItem;
        DispatchAction dispatchAction = this.dispatchAction;
        if (z) {
            clipboardController.getClass();
            AnalyticsLogger.logEvent(AnalyticsEvent.CLIPBOARD_ITEM_DELETED);
            // Lazily creates the shared ClipboardHistory with the application context. The second
            // null check inside the class lock stops two threads from each creating one.
            if (ClipboardHistory.instance == null) {
                synchronized (ClipboardHistory.class) {
                    if (ClipboardHistory.instance == null) {
                        ClipboardHistory.instance = new ClipboardHistory(AppModule.getAppContext());
                    }
                    Unit unit = Unit.INSTANCE;
                }
            }
            ClipboardHistory clipboardHistory = ClipboardHistory.instance;
            clipboardHistory.getClass();
            // A recent clip goes through removeFromRecents with the flag set, not through deleteClip.
            clipboardHistory.removeFromRecents(clipListItem, true);
            // The view is null when none is attached, and then only the stored history changes.
            ClipboardView clipboardView = clipboardController.clipboardView;
            if (clipboardView != null) {
                clipboardView.reloadClips();
            }
        } else {
            clipboardController.deleteClip(clipItem);
        }
        // Runs after either branch, so callers are notified whichever kind of clip was deleted.
        dispatchAction.invoke();
    }
}
