/*
 * Writes an edited clip back into clipboard history when invoked with the modified ClipItem. A
 * recent entry is replaced in place together with its detected entities, and the recents are
 * saved. A pinned entry is swapped at the same index, and the pinned list is saved. In both cases
 * an edit event is logged first, and the view, if any, reloads before the stored action runs.
 */
package app.clipboard;

import kotlin.Unit;

import analytics.AnalyticsLogger;

import app.eventname.AnalyticsEvent;

import app.keyboard.actions.IndexedAction;

import app.module.AppModule;

import com.ixtebex.clipboard.clipboardview.ClipboardView;

import clipdata.ClipItem;
import clipboard.ClipMatches;
import clipmodel.ClipListItem;

import text.entity.EntityDetector;

import java.util.Collection;

public final class ClipboardEditCallback implements kotlin.jvm.functions.Function1 {
    public final ClipboardController clipboardController;
    public final boolean isRecent;
    public final ClipListItem clipListItem;
    public final IndexedAction indexedAction;

    public ClipboardEditCallback(ClipboardController clipboardController, boolean isRecent, ClipListItem clipListItem, IndexedAction indexedAction) {
        this.clipboardController = clipboardController;
        this.isRecent = isRecent;
        this.clipListItem = clipListItem;
        this.indexedAction = indexedAction;
    }

    @Override
    public final Object invoke(Object obj) {
        ClipboardController clipboardController = this.clipboardController;
        boolean z = this.isRecent;
        ClipListItem clipListItem = this.clipListItem;
        IndexedAction indexedAction = this.indexedAction;
        ClipItem modifiedClip = (ClipItem) obj;
        // A null argument throws here, before anything is logged or changed.
        modifiedClip.getClass();
        clipboardController.getClass();
        AnalyticsLogger.logEvent(AnalyticsEvent.CLIPBOARD_ITEM_EDITED);
        if (z) {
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
            // The edited clip keeps the timestamp of the original one
            ClipItem item = ClipItem.copy$default(modifiedClip, null, clipListItem.clip.timestamp, null, 13);
            // If the original clip is no longer in recents, nothing is replaced or saved, though
            // the view still reloads.
            if (clipboardHistory.recentClips.contains(clipListItem.clip)) {
                // Extractions are removed before the index lookup, so the index is counted in the
                // shrunk list. Example: recents [A, a1, a2, B], with a1 and a2 extracted from A,
                // become [A, B]. A is at 0 and is replaced by the new primary item, and the new
                // entities go in at 1, ahead of B.
                clipboardHistory.recentClips.removeAll((Collection) kotlin.collections.CollectionsKt.toSet((Iterable) clipListItem.extractions));
                int clipIndex = clipboardHistory.recentClips.indexOf(clipListItem.clip);
                clipboardHistory.recentClips.remove(clipIndex);
                ClipMatches detectEntities = EntityDetector.detectEntities(item);
                clipboardHistory.recentClips.add(clipIndex, detectEntities.primaryItem);
                clipboardHistory.recentClips.addAll(clipIndex + 1, detectEntities.entities);
                clipboardHistory.saveRecentClips();
            }
        } else {
            ClipboardHistory history = ClipboardHistory.InstanceHolder.getInstance();
            ClipItem clipItem = clipListItem.clip;
            clipItem.getClass();
            // Assumes the original clip is pinned. The edited clip is stored as given, without the
            // timestamp copy or the entity detection used for recents.
            int pinClipIndex = history.pinnedClips.indexOf(clipItem);
            history.pinnedClips.remove(pinClipIndex);
            history.pinnedClips.add(pinClipIndex, modifiedClip);
            history.savePinnedClips();
        }
        ClipboardView clipboardView = clipboardController.clipboardView;
        if (clipboardView != null) {
            clipboardView.reloadClips();
        }
        indexedAction.invoke();
        return Unit.INSTANCE;
    }
}
