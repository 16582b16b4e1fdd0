/*
 * Backs the received-stickers tab by deciding between no-permission, loading and loaded states and
 * pushing each change to the attached page view. When a sticker folder is reachable, a list
 * rebuilt from cached normalized paths is shown first. A background scan of the folder then
 * replaces it, reading either through the document tree or through the file system as
 * ActivityUtils.usesDocumentTree decides. The scan result is deduplicated by size, saved back to
 * the cache and posted to the main thread. Hidden stickers are filtered out at every source, and
 * onPermissionClicked opens the matching permission flow.
 */
package app.stickers.received;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.FileUtils;
import android.provider.DocumentsContract;

import analytics.AnalyticsLogger;

import app.eventname.AnalyticsEvent;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.permissions.DeshPermissionActivity;
import com.ixtebex.settings.SettingsStore;
import com.ixtebex.stickers.common.StickerPanelController;
import com.ixtebex.stickers.types.receivedsticker.DocumentUriWaStickerPermissionActivity;

import app.stickers.HiddenStickers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.events.KeyboardService;

import status.StatusSource;

import stickers.config.StickerConfigRepository;
import stickers.config.TabModel;

import stickerdata.Sticker;

import sticker.ui.StickerPageController;
import sticker.ui.StickerPageView;


import app.toast.KeyboardToast;

import app.common2.ActivityUtils;
import app.common2.BackgroundExecutor;
import app.common2.GsonHolder;
import app.common2.MainThreadUtils;
import com.google.gson.reflect.TypeToken;
import utils.StorageFolder;

import android.preference.PreferenceManager;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import timber.log.Timber;

/**
 * Shows the stickers found in the WhatsApp sticker folder.
 */
public final class ReceivedStickersViewModel extends StickerPageController<ReceivedStickersState> {
    public final KeyboardService context;
    public final StickerPanelController stickerRepository;
    /**
     * Set before a scan is queued and cleared on the main thread when it finishes, so repeated
     * load calls queue at most one scan at a time; volatile makes each write visible across
     * threads.
     */
    public volatile boolean scanScheduled;
    public String lastSearchQuery;
    /**
     * Stays -1 until the permission button is tapped with the installed flag set; after that it
     * holds the wall-clock milliseconds of the latest such tap.
     */
    public long lastPermissionClickTime = -1;
    public final TabModel.PreloadedTab stickerType = StickerConfigRepository.receivedTab;

    public ReceivedStickersViewModel(
            final KeyboardService context, final StickerPanelController stickerRepository) {
        // The page starts in Loading until load decides the real state.
        super(ReceivedStickersState.Loading.INSTANCE);
        this.context = context;
        this.stickerRepository = stickerRepository;
    }

    @Override
    public TabModel getCategory() {
        return stickerType;
    }

    @Override
    public StickerPanelController getStore() {
        return stickerRepository;
    }

    @Override
    public List<Sticker> getStickers(String query) {
        // The field is read once into a local so that the type check and the cast see the same
        // object; any state other than Loaded yields an empty list.
        final ReceivedStickersState sticker = state;
        if (sticker instanceof ReceivedStickersState.Loaded) {
            return ((ReceivedStickersState.Loaded) sticker).stickers;
        } else {
            return CollectionsKt.emptyList();
        }
    }

    @Override
    public StickerPageView createPageView(Context context, int pos) {
        return new WaStickerPage(this, pos, context);
    }

    @Override
    public void attach() {
        super.attach();
        // The permission-shown event is logged only when no sticker folder is found, which is when
        // the page will ask for access.
        if (WhatsAppStickerUtils.hasStickerFolder(context)) {
            return;
        }
        AnalyticsLogger.logEvent(AnalyticsEvent.RECEIVED_STICKER_PERMISSION_SHOWN);
    }

    @Override
    public void load() {
        Timber.Forest.d("Refreshed");

        // Without a reachable sticker folder the page switches to NoPermission, and nothing is
        // read from the cache or scanned.
        if (!WhatsAppStickerUtils.hasStickerFolder(context)) {
            state = ReceivedStickersState.NoPermission.INSTANCE;
            StickerPageController.Listener pageView = this.pageView;
            if (pageView != null) {
                pageView.onUpdate(state);
            }

            return;
        } else {
            state = ReceivedStickersState.Loading.INSTANCE;
            StickerPageController.Listener pageView = this.pageView;
            if (pageView != null) {
                pageView.onUpdate(state);
            }
        }

        // state was just set to Loading above, so this check passes and the cached list is read on
        // every load that finds a folder.
        if (!(state instanceof ReceivedStickersState.Loaded && !((ReceivedStickersState.Loaded) state).stickers.isEmpty())) {
            final ArrayList<StickerInfo> recentStickers =
                    WhatsAppStickerCache.loadRecentStickers(context);

            // loadRecentStickers returns null when nothing usable is cached; the page then stays
            // in Loading until the scan result is posted.
            if (recentStickers != null) {
                state = new ReceivedStickersState.Loaded(recentStickers);
                StickerPageController.Listener pageView = this.pageView;
                if (pageView != null) {
                    pageView.onUpdate(state);
                }
            }
        }

        // A scan already in flight is not queued again, but the cached list above is still shown.
        if (!scanScheduled) {
            scanScheduled = true;
            BackgroundExecutor.backgroundRunner.execute(() -> {
                // The folder is read through the granted document tree where the platform needs
                // it, otherwise from the file system; copies of one sticker (same size) are
                // dropped, and the result is cached for the next time the page opens.
                final ArrayList<StickerInfo> scanned = removeDuplicatesByName(
                        ActivityUtils.usesDocumentTree()
                                ? loadFromStorageTree(context)
                                : loadWhatsAppStickerFiles());
                // The cache is written on the background thread before the result is posted, so
                // the next load can show these stickers before its own scan ends.
                saveRecentStickers(scanned);
                // state and the page view are only changed on the main handler, never from the
                // background runner.
                MainThreadUtils.mainHandler.post(() -> {
                    scanScheduled = false;
                    state = new ReceivedStickersState.Loaded(scanned);
                    StickerPageController.Listener pageView = this.pageView;
                    if (pageView != null) {
                        pageView.onUpdate(state);
                    }
                });
            });
        }
    }

    public final void onPermissionClicked() {
        AnalyticsLogger.logEvent(AnalyticsEvent.RECEIVED_STICKER_PERMISSION_CLICKED);

        // When the static installed flag is false, only a toast is shown and no time is recorded.
        if (!WhatsAppStickerUtils.sWhatsAppInstalled) {
            KeyboardToast.showText("Please Install WhatsApp");
        } else {
            // The time is recorded before the folder check, so a tap while access already exists
            // still updates it.
            lastPermissionClickTime = System.currentTimeMillis();

            // A reachable folder means access is already in place, so no screen is opened.
            if (WhatsAppStickerUtils.hasStickerFolder(context)) return;

            final Context context = this.context;

            // With document-tree access a dedicated activity asks for the folder grant; CLEAR_TOP
            // brings back an existing instance instead of stacking another, and
            // EXCLUDE_FROM_RECENTS keeps it out of the recents list.
            if (ActivityUtils.usesDocumentTree()) {
                Intent intent = new Intent(context, DocumentUriWaStickerPermissionActivity.class);
                KeyboardService.prepareIntent(intent);
                intent.addFlags(
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            } else {
                // Otherwise the generic permission activity requests READ_EXTERNAL_STORAGE, with a
                // title, a rationale and a message pointing to settings, started from the
                // application context.
                final Context appContext = this.context.getApplicationContext();
                final String title = context.getString(R.string.allow_storage_permission);
                final String message = context.getString(R.string.received_sticker_permission_dialog_allow_storage_permission);
                final String settingsMessage = context.getString(R.string.received_sticker_permission_dialog_enable_storage_from_settings);

                DeshPermissionActivity.Launcher.start(
                        appContext,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        title,
                        message,
                        settingsMessage,
                        2,
                        true);
            }
        }
    }

    /**
     * Lists the .webp files of the first existing sticker folder, skips hidden ones and returns
     * them newest first; the list is empty when the installed flag is false, no folder exists or
     * the listing fails.
     */
    public static ArrayList<StickerInfo> loadWhatsAppStickerFiles() {
        final ArrayList<StickerInfo> entries = new ArrayList<>();

        if (!WhatsAppStickerUtils.sWhatsAppInstalled) return entries;

        File stickerFolder = null;
        // WhatsApp is tried before WhatsApp Business, and the loop stops at the first folder that
        // exists, so only one folder is ever read.
        for (StatusSource status : (List<StatusSource>) CollectionsKt.listOf(new StatusSource[]{
                StatusSource.Whatsapp.INSTANCE,
                StatusSource.WhatsappBusiness.INSTANCE
        })) {
            final StorageFolder folder =
                    new StorageFolder(
                            status, false, false, status.displayName.concat(" Stickers"));
            if (folder.exists()) {
                stickerFolder = folder.getFile();
                break;
            }
        }

        if (stickerFolder == null) return entries;

        final File[] files = stickerFolder.listFiles();
        // listFiles returns null when the path is not a directory or an I/O error occurs.
        if (files == null) return entries;

        // Filter out non-webp files and hidden files
        final ArrayList<File> filtered = new ArrayList<>();
        for (File file : files) {
            // The suffix check is case-sensitive, so a file ending in ".WEBP" is skipped.
            if (StringsKt.endsWith(file.getName(), ".webp", false)) {
                final String path = file.getAbsolutePath();
                // The path is normalized before the lookup because the hidden set is compared in
                // the package/file-name form.
                if (!((HiddenStickers) HiddenStickers.instance.getValue())
                        .hiddenStickers
                        .contains(WhatsAppStickerUtils.normalizeWhatsAppPath(path))) {
                    filtered.add(file);
                }
            }
        }

        // We sort the files by last modified time.
        // We make a copy of last modified time and reuse it in the comparator to avoid
        // querying the file system multiple times.

        final var timeMap = new HashMap<StickerInfo, Long>();

        // The start time is used only for the duration written to the debug log below.
        final long currentTime = System.currentTimeMillis();
        for (int i = 0, size = filtered.size(); i < size; i++) {
            final long lastModified = filtered.get(i).lastModified();
            final String path = filtered.get(i).getAbsolutePath();
            // The size comes from File.length, and removeDuplicatesByName later uses it as the
            // duplicate key.
            StickerInfo stickerInfo = new StickerInfo(
                    path,
                    filtered.get(i).length(),
                    lastModified,
                    "whatsapp",
                    false,
                    false,
                    32,
                    null
            );
            timeMap.put(stickerInfo, lastModified);
            entries.add(stickerInfo);
        }

        final long timeTaken = System.currentTimeMillis() - currentTime;
        Timber.Forest.d(String.valueOf(timeTaken));

        // Newest first, by the times read above.
        final java.util.Comparator<StickerInfo> lastModifiedMap =
                (a, b) -> Long.compare(timeMap.get(b), timeMap.get(a));

        // The comparator compares b to a, so later times come first; times 100 and 200 sort as
        // 200, then 100.
        CollectionsKt.sortWith(
                entries,
                lastModifiedMap
        );
        return entries;
    }

    /**
     * Keeps at most the first 1000 entries; because the scan is sorted newest first, a
     * 1500-sticker scan saves the 1000 newest as JSON under RECENT_WHATSAPP_STICKER, and apply
     * writes asynchronously.
     */
    public static void saveRecentStickers(ArrayList<StickerInfo> recent) {
        // Stores the normalized paths of the given stickers.
        final SharedPreferences cache = SettingsStore.instance.cachePrefs;

        final Iterable limited = CollectionsKt.take(recent, 1000);
        // The size of the taken list is the initial capacity when it is a Collection, otherwise
        // 10.
        final var paths = new ArrayList<RecentStickerEntry>(CollectionsKt.collectionSizeOrDefault(limited, 10));
        for (StickerInfo item : (Iterable<StickerInfo>) limited) {
            paths.add(new RecentStickerEntry(WhatsAppStickerUtils.normalizeWhatsAppPath(item.path)));
        }

        cache.edit().putString("RECENT_WHATSAPP_STICKER", GsonHolder.gson.toJson(paths)).apply();
    }

    /**
     * Lists the sticker folder's children through the granted tree URI and keeps the non-hidden
     * .webp documents, newest first, with their content URI string as the path.
     */
    public final ArrayList<StickerInfo> loadFromStorageTree(Context context) {
        final ContentResolver resolver = context.getContentResolver();
        final StorageFolder stickerFolder =
                WhatsAppStickerUtils.findStickerFolderForContext(this.context);
        // rootUri is the tree the access was granted on, and the other folder supplies the
        // document id whose children are listed; if either is missing, an empty list is returned.
        final var rootUri = stickerFolder != null ? stickerFolder.getTreeUri() : null;
        final var uri = WhatsAppStickerUtils.findAnyStickerFolder();
        final var whatsAppRootUri = uri != null ? uri.getRootUri() : null;
        final var holdMap = new ArrayList<StickerInfo>();

        if (whatsAppRootUri == null || rootUri == null) return holdMap;

        // buildChildDocumentsUriUsingTree addresses only the direct children of that document
        // inside the granted tree.
        final Uri contentUri =
                DocumentsContract.buildChildDocumentsUriUsingTree(
                        rootUri, DocumentsContract.getDocumentId(whatsAppRootUri));
        // Three columns are requested, and the loop reads them by index 0, 1 and 2 in this order.
        final String[] projection =
                new String[]{
                        DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                        DocumentsContract.Document.COLUMN_LAST_MODIFIED,
                        DocumentsContract.Document.COLUMN_SIZE
                };
        Cursor cursor = null;
        try {
            cursor = resolver.query(contentUri, projection, null, null, null);
            if (cursor == null) return holdMap;
            while (cursor.moveToNext()) {
                final String id = cursor.getString(0);
                final long lastModified = cursor.getLong(1);
                final long size = cursor.getLong(2);
                final Uri docUri = DocumentsContract.buildDocumentUriUsingTree(rootUri, id);
                final String path = docUri.getPath();
                // The document URI's path holds the document id, so the suffix check and the
                // hidden lookup run on it; the check is case-sensitive.
                if (StringsKt.endsWith(path, ".webp", false)
                        && !((HiddenStickers) HiddenStickers.instance.getValue())
                                .hiddenStickers
                                .contains(WhatsAppStickerUtils.normalizeWhatsAppPath(docUri.getPath())))
                    holdMap.add(new StickerInfo(docUri.toString(), size, lastModified, "whatsapp", false, false, 32, null));
            }
        } catch (Exception e) {
            // Any exception ends the reading, and the rows added before it are still sorted and
            // returned.
            Timber.Forest.tag("TAG");
            Timber.Forest.e("Failed query: %s", e);
        } finally {
            // This runs after the early return on a null cursor and after exceptions as well.
            FileUtils.closeQuietly(cursor);
        }

        // The times are copied from each entry so the comparator sorts newest first, as in the
        // file-system scan.
        final var timeMap = new HashMap<StickerInfo, Long>();
        for (var item : holdMap) {
            timeMap.put(item, item.lastModified);
        }

        CollectionsKt.sortWith(
                holdMap,
                // Newest first.
                (java.util.Comparator<StickerInfo>) (a, b) -> Long.compare(timeMap.get(b), timeMap.get(a))
        );
        return holdMap;
    }

    /**
     * The key is the byte size: the first sticker of each size is kept and order is preserved, so
     * sizes 10, 20, 10 keep the first two. The map holds only the 50 most recently added sizes, so
     * a repeat of a size evicted earlier is kept again.
     */
    public static ArrayList<StickerInfo> removeDuplicatesByName(
            ArrayList<StickerInfo> recentList) {
        final var recentMap =
                new BoundedLinkedMap<Long, StickerInfo>();
        final var hold = new ArrayList<StickerInfo>();
        for (var item : recentList) {
            if (!recentMap.containsKey(item.size)) {
                recentMap.put(item.size, item);
                hold.add(item);
            }
        }
        return hold;
    }

    /**
     * The map keeps insertion order and drops its oldest entry as soon as a put pushes the size
     * above 50, so it never holds more than 50 entries.
     */
    public static final class BoundedLinkedMap<K, V> extends LinkedHashMap<K, V> {
        public final int maxEntries = 50;

        @Override
        public final boolean removeEldestEntry(Map.Entry eldest) {
            return super.size() > maxEntries;
        }
    }

    /** Cache of recently used WhatsApp stickers. */
    public static final class WhatsAppStickerCache {
        /**
         * Rebuilds entries from the cached normalized paths. It returns null when nothing is
         * saved, when no folder is found, or when any saved path lacks the current source's root
         * path, and the caller then waits for the scan.
         */
        public static ArrayList<StickerInfo> loadRecentStickers(Context context) {
            final var cache = SettingsStore.instance.cachePrefs;
            // The old default preferences are read so that a value stored there can be moved once:
            // it is copied into the cache and removed from the old store.
            final var oldCache = PreferenceManager.getDefaultSharedPreferences(context);

            String recentList = cache.getString("RECENT_WHATSAPP_STICKER", null);
            final String recentListOld = oldCache.getString("RECENT_WHATSAPP_STICKER", null);

            // Check both old and new preferences
            if (recentList == null || StringsKt.isBlank(recentList)) {
                if (recentListOld != null && !StringsKt.isBlank(recentListOld)) {
                    oldCache.edit().remove("RECENT_WHATSAPP_STICKER").apply();
                    cache.edit().putString("RECENT_WHATSAPP_STICKER", recentListOld).apply();
                    recentList = recentListOld;
                } else {
                    // An empty JSON array parses to an empty list, which returns null below.
                    recentList = "[]";
                }
            }

            final ArrayList<RecentStickerEntry> recent =
                    GsonHolder.gson.fromJson(recentList, new TypeToken<ArrayList<RecentStickerEntry>>() {
                    });

            // Gson can also yield null, so both cases end here.
            if (recent == null || recent.isEmpty()) return null;

            final var arrayList = new ArrayList<StickerInfo>();
            // The folder path already ends in a separator (an encoded "/" for tree URIs), so a
            // file name is appended directly, as in "<folder>/" + "a.webp".
            final var stickerPath = WhatsAppStickerUtils.getStickerFolderPath(context);
            final var folder = WhatsAppStickerUtils.findStickerFolderForContext(context);
            if (folder == null) return null;

            final var whatsAppPath = folder.source.rootPath;

            for (final var item : recent) {
                if (item == null) continue;

                final var normalized = WhatsAppStickerUtils.normalizeWhatsAppPath(item.getPath());
                // A single path under another root discards the whole cache instead of returning
                // part of it.
                if (!StringsKt.contains(normalized, whatsAppPath.concat("/"), false)) return null;

                // Only the file name is kept, and the rest of the path comes from the folder found
                // now.
                final var filename = new File(normalized).getName();
                final var path = stickerPath + filename;

                // The hidden check runs on the rebuilt path, normalized in the same way as during
                // the scan.
                if (!((HiddenStickers) HiddenStickers.instance.getValue())
                        .hiddenStickers
                        .contains(WhatsAppStickerUtils.normalizeWhatsAppPath(path)))
                    arrayList.add(new StickerInfo(path, "whatsapp", false, 4, null));
            }

            return arrayList;
        }

        /**
         * This can return null even though the return type is List.
         */
        public final List<StickerInfo> getWaStickers(Context context) {
            return loadRecentStickers(context);
        }
    }
}
