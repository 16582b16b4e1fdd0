/*
 * Keeps the recent and pinned clip lists in memory, loads them from SettingsStore and writes them
 * back as JSON under fixed preference keys, with a label-to-text index over the pinned clips. When
 * a media clip may have stopped being referenced, it collects every key that must stay and hands
 * that set to a background task. loadClips fills both lists, so the other methods see empty lists
 * until it runs. One shared instance is built lazily through InstanceHolder.
 */
package app.clipboard;

import android.content.Context;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import com.ixtebex.settings.SettingsStore;

import app.module.AppModule;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import app.common2.BackgroundExecutor;
import app.common2.CopyCallback;
import utils.JsonUtils;
import timber.log.Timber;
import kotlin.text.StringsKt;

public final class ClipboardHistory {

    public final Context context;

    /**
     * Insertion-ordered; mapPinnedItems rewrites its values in place without changing the keys or
     * their order.
     */
    public final LinkedHashMap<String, CopyCallback<clipdata.ClipItem>> pendingSaves;

    public ArrayList<clipdata.ClipItem> recentClips;
    public ArrayList<clipdata.ClipItem> pinnedClips;
    /**
     * Maps label to text for pinned clips only; it is cleared and refilled by rebuildLabelIndex,
     * so it lags behind pinnedClips until that runs.
     */
    public final HashMap<String, String> textByLabel;
    /**
     * Keyed by clip id; savePinnedClips drops every entry whose key is not the id of a current
     * pinned clip.
     */
    public final HashMap<Long, List<clipdata.ClipItem>> clipsByGroup;

    public clipboard.ClipMatches primaryClip;

    public ClipboardHistory(Context appContext) {
        context = appContext;
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

        this.pendingSaves = new LinkedHashMap<>();
        this.protectedKeys = new LinkedHashSet<>();

        this.recentClips = new ArrayList<>();
        this.pinnedClips = new ArrayList<>();
        this.textByLabel = new HashMap<>();
        this.clipsByGroup = new HashMap<>();
    }

    // Keys that media cleanup always keeps, even when they are in neither list
    public final LinkedHashSet<String> protectedKeys;

    /**
     * Matches on text alone, with null equal to null, so a different clip carrying the same text
     * also counts; linear scan, false on an empty list.
     */
    public static boolean containsClip(String text, ArrayList<clipdata.ClipItem> list) {
        for (clipdata.ClipItem clip : list) {
            if (Intrinsics.areEqual(clip.text, text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the full cleanup only when current is media, its text is no longer in recents, and next
     * is not an equal media clip. Example: current is media and absent from recents, next is null,
     * so cleanupMediaClips runs.
     */
    public void cleanupClip(clipdata.ClipItem current, clipdata.ClipItem next) {
        if (current == null || !current.isMedia()) {
            return;
        }
        if (!containsClip(current.text, recentClips)) {
            // Skip when the next clip is the same media item
            if (next != null && next.isMedia() && next.equals(current)) {
                return;
            }
            cleanupMediaClips();
        }
    }

    /**
     * Collects every media key still referenced: recents, pinned, quick-paste main, pendingSaves
     * keys and protectedKeys. A key that must survive has to be in one of these before this call.
     */
    public void cleanupMediaClips() {
        Timber.d("Cleaning up media clips");
        Set<String> allValidMedia = new LinkedHashSet<>();

        for (clipdata.ClipItem clip : recentClips) {
            if (clip.isMedia()) {
                allValidMedia.add(clip.text);
            }
        }
        for (clipdata.ClipItem clip : pinnedClips) {
            if (clip.isMedia()) {
                allValidMedia.add(clip.text);
            }
        }

        SettingsStore settings = SettingsStore.instance;
        clipdata.ClipItem syreLorMain = settings.getSyreLorMain();
        if (syreLorMain != null && syreLorMain.isMedia()) {
            allValidMedia.add(settings.getSyreLorMain().text);
        }

        // pendingSaves keys are added whether or not they are media.
        Set<String> quicketPasteKeys = pendingSaves.keySet();
        // addAll copies the keys, so later changes to pendingSaves do not reach the set already
        // built.
        allValidMedia.addAll(quicketPasteKeys);

        allValidMedia.addAll(protectedKeys);

        // The set is complete before the task is queued; the task gets this snapshot, and keys
        // added to any source afterwards are not in it.
        BackgroundExecutor.backgroundRunner.execute(new ClipboardTask(this, 0, allValidMedia));
    }

    public void loadClips() {
        ArrayList<clipdata.ClipItem> clips = SettingsStore.instance.getPinnedClipboard();
        Objects.requireNonNull(clips);
        // Becomes true only when a dropped pinned clip is media, so trimming text clips alone
        // never starts a cleanup.
        boolean cleanProtectedItems = false;

        if (clips.isEmpty()) {
            pinnedClips = new ArrayList<>();
        } else {
            // Keep only the first 200 pinned clips
            ArrayList<clipdata.ClipItem> newList = new ArrayList<>();
            boolean shouldSavePinned = false;

            int size = clips.size();
            for (int i = 0; i < size; i++) {
                clipdata.ClipItem clip = clips.get(i);
                // Indexes 200 and up are dropped. Example: 205 stored clips keep indexes 0 to 199
                // and drop five; if any of the five is media, the flag is set.
                if (i >= 200) {
                    if (cleanProtectedItems || clip.isMedia()) {
                        cleanProtectedItems = true;
                    }
                    shouldSavePinned = true;
                } else {
                    newList.add(clip);
                }
            }
            // Persist the trimmed list if anything was dropped
            pinnedClips = new ArrayList<>(newList);
            if (shouldSavePinned) {
                savePinnedClips();
            }
        }
        ArrayList<clipdata.ClipItem> rClips = SettingsStore.instance.getRecentClipboard();
        Objects.requireNonNull(rClips);
        removeFlagged(rClips);
        // After the recents are loaded, so the media they still hold is kept.
        if (cleanProtectedItems) {
            cleanupMediaClips();
        }

        // Rebuilt here because otherwise only savePinnedClips refreshes the index, and above it
        // runs only when the pinned list was trimmed.
        rebuildLabelIndex();
        refreshing = false;
    }

    /** Re-maps every value of pendingSaves in place. */
    public void mapPinnedItems() {
        NoOpCallback mapper = new NoOpCallback();

        pendingSaves.replaceAll(new BiFunctionAdapter(mapper));
    }

    public void savePinnedClips() {
        // retainAll on the key-set view removes entries from the map itself. Example: pinned ids 1
        // and 2 with group keys 1 and 3 leave only key 1.
        clipsByGroup.keySet().retainAll(pinnedClips.stream().map(clipdata.ClipItem::getId).collect(Collectors.toSet()));

        SettingsStore.instance.prefs.edit().putString("pinned_clipboard", JsonUtils.clipConverter.toJson(pinnedClips)).apply();
        rebuildLabelIndex();
    }

    public void saveRecentClips() {
        SettingsStore.instance.prefs.edit().putString("recent_clipboard", JsonUtils.clipConverter.toJson(recentClips)).apply();
    }

    /**
     * Filters any given list, not only the current recents, and makes the result the new
     * recentClips; returns whether any clip was flagged deleted.
     */
    public boolean removeFlagged(ArrayList<clipdata.ClipItem> clips) {
        boolean removed = false;
        ArrayList<clipdata.ClipItem> newList = new ArrayList<>();
        boolean removedMedia = false;

        int size = clips.size();
        for (int i = 0; i < size; i++) {
            clipdata.ClipItem clip = clips.get(i);
            if (clip.isDeleted()) {
                removed = true;
                // Sticky flag: one deleted media clip is enough to run a single cleanup after the
                // loop.
                if (removedMedia || clip.isMedia()) {
                    removedMedia = true;
                }
            } else {
                newList.add(clip);
            }
        }
        recentClips = new ArrayList<>(newList);
        if (removed) {
            saveRecentClips();
        }
        if (removedMedia) {
            cleanupMediaClips();
        }
        return removed;
    }

    /**
     * Removes a recent row, the clip and its extractions, from recents. Their ids go newest-first
     * into the last-consumed list, capped at 40: with 40 stored, the last id is dropped before each
     * insert.
     */
    public void removeFromRecents(clipmodel.ClipListItem row, boolean shouldRemoveMedia) {
        // The row's own clip comes first and its extractions follow, so ids are pushed in that
        // order and the last extraction ends up newest. Example: clip 5 with extractions 6 and 7
        // puts 7, 6, 5 at the front.
        List<clipdata.ClipItem> list = CollectionsKt.plus(CollectionsKt.listOf(row.clip), row.extractions);
        ArrayList<Long> lastConsumedIds = SettingsStore.instance.getLastConsumedRecents();

        for (clipdata.ClipItem clip : list) {
            recentClips.remove(clip);
            if (lastConsumedIds.size() >= 40) {
                // Just to keep the list small
                lastConsumedIds.remove(lastConsumedIds.size() - 1);
            }
            lastConsumedIds.add(0, clip.getId()); // Add to the beginning of the list
        }
        SettingsStore.instance.setLastConsumedRecents(lastConsumedIds);
        saveRecentClips();

        // If a removed media clip is no longer in the recents, clean up the media files
        if (shouldRemoveMedia && !list.isEmpty()) {
            for (clipdata.ClipItem clip : list) {
                if (!clip.isMedia()) {
                    continue;
                }
                // One cleanup rescans all sources, so the loop stops after the first media clip
                // whose text has left recents.
                if (!containsClip(clip.text, recentClips)) {
                    cleanupMediaClips();
                    break;
                }
            }
        }
    }

    public void rebuildLabelIndex() {
        textByLabel.clear();
        for (clipdata.ClipItem clip : pinnedClips) {
            String label = clip.label;
            // Blank or null labels are skipped; if two pinned clips share a label, the later one
            // in pinnedClips wins because put overwrites.
            if (label != null && !StringsKt.isBlank(label)) {
                textByLabel.put(clip.label, clip.text);
            }
        }
    }

    public static final class InstanceHolder {
        public static ClipboardHistory getInstance() {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the second check inside the lock keeps two threads from each building one.
            if (instance == null) {
                synchronized (ClipboardHistory.class) {
                    if (instance == null) {
                        instance = new ClipboardHistory(AppModule.getAppContext());
                    }
                    Unit unused = Unit.INSTANCE;
                }
            }
            ClipboardHistory result = instance;
            Objects.requireNonNull(result);
            return result;
        }
    }

    public final CoroutineScope scope;
    public String lastKey;
    public static boolean refreshing;
    public static volatile ClipboardHistory instance;

    /** The app-wide history; same instance as {@link InstanceHolder#getInstance()}. */
    public static ClipboardHistory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static final Companion Companion = new Companion();

    /** Kotlin-style access to the app-wide history, for callers that use ClipboardHistory.Companion. */
    public static final class Companion {
        private Companion() {
        }

        public ClipboardHistory getInstance() {
            return InstanceHolder.getInstance();
        }
    }
}
