/*
 * Measures how much on-device storage each part of the app uses and reports the breakdown once to
 * a remote endpoint. checkAndLogNow checks a stored flag and a remote-config switch, stores the
 * flag, then launches CheckAndLogNowTask on the default dispatcher. The task asks the shared
 * AppSizeCalculator to walk the cache, files, code-cache, no-backup and data directories and to
 * size several stores, which yields an AppSizeData snapshot. That snapshot is flattened by toMap,
 * merged with device and install details and posted through the shared request queue. dirSize does
 * all directory measuring, and its one-level exclusion set keeps overlapping folders from being
 * counted twice inside otherCache and otherFiles.
 */
package appsize;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import app.backend.SupabaseHeaders;

import app.clipboard.ClipboardHistory;

import clipdata.ClipItem;

import com.ixtebex.media.recents.FrecencyCache;
import com.ixtebex.settings.SettingsStore;

import app.common2.ActivityUtils;
import app.common2.GsonHolder;

import app.stickers.custom.CustomStickerStore;

import app.dictionary2.SoftCachedDictionary;

import dictionary.DictionaryUtils;

import app.events.KeyboardService;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.collections.builders.MapBuilder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import locale.LocaleConstants;

import app.pelbevio.PhotoThemeCatalog;

import app.remoteconfig.AppConfig;

import app.request.InstanceHolder;
import app.request.JsonObjectRequest;
import app.request.NoRetryPolicy;

import text.StringSizer;

import textstickers.TextStickerLocator;

import time.TimeUtils;

import app.callbacks.ViewInflater;

import typedwords.TypedWordsStore;

import whatsapp.WhatsAppPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class AppSizeAnalytics {

    /**
     * One stateless instance is shared by the static dirSize helper, the coroutine task and apply
     * itself, which calls dirSize through this field rather than through this.
     */
    public static final AppSizeCalculator calculator = new AppSizeCalculator();

    /** Bytes under file (a file or a folder), skipping folders named in excluded. */
    public static long dirSize(java.io.File file, Set<String> excluded) {
        // Delegates unchanged to the shared calculator, so exclusions apply only to direct
        // children of file, never to deeper levels.
        return calculator.dirSize(file, excluded);
    }

    // Cache sub-directories that are measured separately and excluded from "other_cache".
    public static final Set<String> ignoredCacheDirs = ArraysKt.toSet(new String[]{"image_manager_disk_cache", "temp_sticker",
            "quickmessage_compressed_webps", "networkstickers_compressed_webps", "whatsapp_compressed_webps", "tenor",
            "temp_images", "volley"});

    /**
     * Passed to calculator.apply as the Context whose cache, files, code-cache and no-backup
     * directories get measured; the inner task reads it through AppSizeAnalytics.this.
     */
    public final KeyboardService context;

    /**
     * Only stores the service; no measuring or sending happens until checkAndLogNow is called.
     */
    public AppSizeAnalytics(KeyboardService keyboardService) {
        this.context = keyboardService;
    }

    /**
     * Coroutine body launched by checkAndLogNow: it measures storage and, if its scope is still
     * active, queues one upload request. Being an inner class, each instance is bound to the
     * AppSizeAnalytics that launched it.
     */
    @DebugMetadata(c = "com.ixtebex.analytics.appsize.AppSizeAnalytics$checkAndLogNow$1", f = "AppSizeAnalytics.kt", l = {}, m = "invokeSuspend", v = 1)
    public final class CheckAndLogNowTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        // Holds the CoroutineScope handed to create, read back as the scope at the start of
        // invokeSuspend.
        public Object L$0;

        // completion is null when the task is built by checkAndLogNow; the coroutine machinery
        // later supplies a real continuation through create. The arity 2 matches the scope and
        // continuation parameters.
        public CheckAndLogNowTask(Continuation<?> completion) {
            super(2, (Continuation) completion);
        }

        @Override
        public final Continuation create(Object obj, Continuation<?> completion) {
            // A fresh instance per start keeps the scope in its own L$0 rather than in the
            // template instance passed to launch.
            CheckAndLogNowTask task = new CheckAndLogNowTask(completion);
            task.L$0 = obj;
            return task;
        }

        @Override
        public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
            // Builds a new task bound to this scope and runs its body at once with Unit as the
            // resume value.
            return ((CheckAndLogNowTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            CoroutineScope scope = (CoroutineScope) this.L$0;
            // Rethrows if the coroutine was resumed with a failure; the body has no suspension
            // points, so it runs to the end in one pass.
            ResultKt.throwOnFailure(obj);
            // A blocking filesystem walk on a default-dispatcher thread; it can take a while on
            // large caches, which is why the scope's activity is checked only after it returns.
            AppSizeData appSizeData = AppSizeAnalytics.calculator.apply(AppSizeAnalytics.this.context);
            // If the scope was cancelled during the scan, nothing is sent; the flag stored earlier
            // stays true, so no later attempt follows.
            if (CoroutineScopeKt.isActive(scope)) {
                Map<String, Long> map = appSizeData.toMap();
                timber.log.Timber.Forest.d("Sending %s", map);
                // The 33 size entries go in first and the device and install keys after them, so a
                // size key with the same name would be overwritten; none of the current keys
                // collide.
                MapBuilder<String, Object> params = new MapBuilder<>();
                params.putAll(map);
                // The language value is a fixed literal, not read from settings.
                params.put("language", "hindi");
                params.put("device_model", Build.MODEL);
                params.put("device_manufacturer", Build.MANUFACTURER);
                SettingsStore settingsStore = SettingsStore.instance;
                // UNKNOWN is sent when no first version name was stored, and the version code
                // falls back to 0 the same way.
                params.put("first_app_version", settingsStore.cachePrefs.getString("first_app_version_name", "UNKNOWN"));
                params.put("first_app_version_code", settingsStore.getFirstAppVersionCode(0));
                long retentionStartTime = settingsStore.getRetentionStartTime();
                // A stored start time of -1 means none was recorded, and -1 is then sent instead
                // of a day count; otherwise daysSince gets the start time and 86,400,000 ms, one
                // day, as the unit.
                params.put("day_from_first_open", retentionStartTime != -1L ? TimeUtils.daysSince(retentionStartTime, 86400000L) : -1L);
                Map<String, Object> body = params.build();
                // Posts the body to a URL read from remote config. The response listener is null
                // and the error listener does nothing, so the result of the upload is never read
                // here.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(1, AppConfig.getString2("app_size_analytics_url"), body, null, error -> { }, SupabaseHeaders.writeHeaders, 64);
                // With the empty error listener above, a failed post is simply dropped, and
                // because the flag is already stored the upload is not attempted again.
                jsonObjectRequest.setRetryPolicy(new NoRetryPolicy(20000));
                jsonObjectRequest.setTag("AppSizeDataCollection");
                // The network call runs on the shared request queue, not in this coroutine, so the
                // task ends as soon as the request is added.
                InstanceHolder.factory.getInstance().requestQueue.add(jsonObjectRequest);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Fires at most one measurement per stored flag: it returns when the flag is already true or
     * when remote config leaves enable_app_size_data_analytics_v2 off.
     */
    public void checkAndLogNow() {
        SettingsStore settingsStore = SettingsStore.instance;
        if (settingsStore.cachePrefs.getBoolean("app_size_data_collection", false) || !AppConfig.getBoolean("enable_app_size_data_analytics_v2")) {
            return;
        }
        // Saved before launching, so a second call, even while the first scan is still running,
        // returns early; if the process dies mid-scan, no report is ever sent.
        ViewInflater.savePreference(settingsStore.cachePrefs, "app_size_data_collection", true);
        // The new scope is not kept anywhere, so no caller holds a handle to cancel it; the task's
        // isActive check fails only if this scope itself gets cancelled.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CheckAndLogNowTask(null));
    }

    /**
     * Immutable snapshot of byte counts per storage area, plus free space and SDK level.
     * databases, sharedPrefs and total are null when the app data root could not be found, and
     * pmAppUserDataSize is kept as ActivityUtils returned it.
     */
    public static final class AppSizeData {
        public final long codeCache;
        public final long customStickers;
        public final Long databases;
        public final long downloadedThemes;
        public final long emojiFrecency;
        public final long englishUserDict;
        public final long favoriteStickers;
        public final long freeSpaceInternal;
        public final long gifCache;
        public final long glide;
        public final long handwriting;
        public final long imageSendCache;
        public final long networkStickersCompressedCache;
        public final long noBackup;
        public final long otherCache;
        public final long otherFiles;
        /**
         * Derived in the constructor, never passed in, and left out of toMap, equals, hashCode and
         * toString.
         */
        public final long partialTotal;
        public final long pelbeVio;
        public final Long pmAppUserDataSize;
        public final long quickMessageStickersCompressedCache;
        public final long receivedStickerCache;
        public final long receivedStickersCompressedCache;
        public final long recentClips;
        public final long recentStickersFrecency;
        public final long sdkInt;
        public final Long sharedPrefs;
        public final long stickerSendCache;
        public final long textStickers;
        public final long textStickersFrecency;
        public final Long total;
        public final long userAddedDalneVia;
        public final long userReorderedDalneVia;
        public final long volley;
        public final long pinnedClips;

        public AppSizeData(long glide, long stickerSendCache, long quickMessageStickersCompressedCache, long networkStickersCompressedCache, long receivedStickersCompressedCache, long gifCache, long imageSendCache, long volley, long otherCache, long pelbeVio, long handwriting, long otherFiles, long codeCache, long noBackup, Long databases, Long sharedPrefs, Long total, long freeSpaceInternal, Long pmAppUserDataSize, long sdkInt, long englishUserDict, long userAddedDalneVia, long recentStickersFrecency, long favoriteStickers, long textStickersFrecency, long emojiFrecency, long customStickers, long textStickers, long downloadedThemes, long receivedStickerCache, long pinnedClips, long recentClips, long userReorderedDalneVia) {
            this.glide = glide;
            this.stickerSendCache = stickerSendCache;
            this.quickMessageStickersCompressedCache = quickMessageStickersCompressedCache;
            this.networkStickersCompressedCache = networkStickersCompressedCache;
            this.receivedStickersCompressedCache = receivedStickersCompressedCache;
            this.gifCache = gifCache;
            this.imageSendCache = imageSendCache;
            this.volley = volley;
            this.otherCache = otherCache;
            this.pelbeVio = pelbeVio;
            this.handwriting = handwriting;
            this.otherFiles = otherFiles;
            this.codeCache = codeCache;
            this.noBackup = noBackup;
            this.databases = databases;
            this.sharedPrefs = sharedPrefs;
            this.total = total;
            this.freeSpaceInternal = freeSpaceInternal;
            this.pmAppUserDataSize = pmAppUserDataSize;
            this.sdkInt = sdkInt;
            this.englishUserDict = englishUserDict;
            this.userAddedDalneVia = userAddedDalneVia;
            this.recentStickersFrecency = recentStickersFrecency;
            this.favoriteStickers = favoriteStickers;
            this.textStickersFrecency = textStickersFrecency;
            this.emojiFrecency = emojiFrecency;
            this.customStickers = customStickers;
            this.textStickers = textStickers;
            this.downloadedThemes = downloadedThemes;
            this.receivedStickerCache = receivedStickerCache;
            this.pinnedClips = pinnedClips;
            this.recentClips = recentClips;
            this.userReorderedDalneVia = userReorderedDalneVia;
            // Sums the eleven cache and download entries: glide, stickerSendCache, the three
            // compressed sticker caches, gifCache, imageSendCache, volley, otherCache,
            // downloadedThemes and receivedStickerCache. Example: glide 4,000, volley 1,000,
            // otherCache 500 and the rest 0 give 5,500.
            this.partialTotal = glide + stickerSendCache + quickMessageStickersCompressedCache + networkStickersCompressedCache + receivedStickersCompressedCache + gifCache + imageSendCache + volley + otherCache + downloadedThemes + receivedStickerCache;
        }

        /**
         * Keys are the snake_case upload names in a fixed insertion order; pelbeVio goes out as
         * photo_themes and the two DalneVia fields under native_words keys. The three nullable
         * fields can put null values into the map, and partialTotal is not included.
         */
        public final Map<String, Long> toMap() {
            return MapsKt.mapOf(
                new Pair<>("glide", glide),
                new Pair<>("sticker_send_cache", stickerSendCache),
                new Pair<>("quick_message_compressed_cache", quickMessageStickersCompressedCache),
                new Pair<>("network_sticker_compressed_cache", networkStickersCompressedCache),
                new Pair<>("received_sticker_compressed_cache", receivedStickersCompressedCache),
                new Pair<>("gif_send_cache", gifCache),
                new Pair<>("image_send_cache", imageSendCache),
                new Pair<>("volley", volley),
                new Pair<>("other_cache", otherCache),
                new Pair<>("photo_themes", pelbeVio),
                new Pair<>("handwriting", handwriting),
                new Pair<>("other_files", otherFiles),
                new Pair<>("code_cache", codeCache),
                new Pair<>("no_backup", noBackup),
                new Pair<>("databases", databases),
                new Pair<>("shared_prefs", sharedPrefs),
                new Pair<>("total", total),
                new Pair<>("free_space_internal", freeSpaceInternal),
                new Pair<>("pm_app_user_data_size", pmAppUserDataSize),
                new Pair<>("sdk_int", sdkInt),
                new Pair<>("english_user_dict", englishUserDict),
                new Pair<>("user_added_native_words", userAddedDalneVia),
                new Pair<>("recent_stickers_frecency", recentStickersFrecency),
                new Pair<>("text_stickers_frecency", textStickersFrecency),
                new Pair<>("emoji_frecency", emojiFrecency),
                new Pair<>("custom_stickers", customStickers),
                new Pair<>("text_stickers", textStickers),
                new Pair<>("downloaded_themes", downloadedThemes),
                new Pair<>("pinned_clips", pinnedClips),
                new Pair<>("recent_clips", recentClips),
                new Pair<>("user_reordered_native_words", userReorderedDalneVia),
                new Pair<>("favorite_stickers", favoriteStickers),
                new Pair<>("received_sticker_cache", receivedStickerCache));
        }

        @Override
        public boolean equals(Object obj) {
            // Two snapshots are equal when all 33 stored inputs match; partialTotal is skipped
            // because it follows from them. databases, sharedPrefs and total compare through
            // Intrinsics.areEqual, where two nulls count as equal.
            if (this != obj) {
                if (obj instanceof AppSizeData) {
                    AppSizeData appSizeData = (AppSizeData) obj;
                    if (this.glide != appSizeData.glide || this.stickerSendCache != appSizeData.stickerSendCache || this.quickMessageStickersCompressedCache != appSizeData.quickMessageStickersCompressedCache || this.networkStickersCompressedCache != appSizeData.networkStickersCompressedCache || this.receivedStickersCompressedCache != appSizeData.receivedStickersCompressedCache || this.gifCache != appSizeData.gifCache || this.imageSendCache != appSizeData.imageSendCache || this.volley != appSizeData.volley || this.otherCache != appSizeData.otherCache || this.pelbeVio != appSizeData.pelbeVio || this.handwriting != appSizeData.handwriting || this.otherFiles != appSizeData.otherFiles || this.codeCache != appSizeData.codeCache || this.noBackup != appSizeData.noBackup || !Intrinsics.areEqual(this.databases, appSizeData.databases) || !Intrinsics.areEqual(this.sharedPrefs, appSizeData.sharedPrefs) || !Intrinsics.areEqual(this.total, appSizeData.total) || this.freeSpaceInternal != appSizeData.freeSpaceInternal || !this.pmAppUserDataSize.equals(appSizeData.pmAppUserDataSize) || this.sdkInt != appSizeData.sdkInt || this.englishUserDict != appSizeData.englishUserDict || this.userAddedDalneVia != appSizeData.userAddedDalneVia || this.recentStickersFrecency != appSizeData.recentStickersFrecency || this.favoriteStickers != appSizeData.favoriteStickers || this.textStickersFrecency != appSizeData.textStickersFrecency || this.emojiFrecency != appSizeData.emojiFrecency || this.customStickers != appSizeData.customStickers || this.textStickers != appSizeData.textStickers || this.downloadedThemes != appSizeData.downloadedThemes || this.receivedStickerCache != appSizeData.receivedStickerCache || this.pinnedClips != appSizeData.pinnedClips || this.recentClips != appSizeData.recentClips || this.userReorderedDalneVia != appSizeData.userReorderedDalneVia) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            Long databases = this.databases;
            // Multiply-by-31 fold over the same fields equals compares, in constructor order; a
            // null databases, sharedPrefs or total adds 0.
            int iHashCode = ((((((((((((((Long.hashCode(this.glide) * 31 + Long.hashCode(this.stickerSendCache)) * 31
                    + Long.hashCode(this.quickMessageStickersCompressedCache)) * 31
                    + Long.hashCode(this.networkStickersCompressedCache)) * 31
                    + Long.hashCode(this.receivedStickersCompressedCache)) * 31 + Long.hashCode(this.gifCache)) * 31
                    + Long.hashCode(this.imageSendCache)) * 31 + Long.hashCode(this.volley)) * 31
                    + Long.hashCode(this.otherCache)) * 31 + Long.hashCode(this.pelbeVio)) * 31
                    + Long.hashCode(this.handwriting)) * 31 + Long.hashCode(this.otherFiles)) * 31
                    + Long.hashCode(this.codeCache)) * 31 + Long.hashCode(this.noBackup)) * 31
                    + (databases == null ? 0 : databases.hashCode())) * 31;
            Long sharedPrefs = this.sharedPrefs;
            int iHashCode2 = (iHashCode + (sharedPrefs == null ? 0 : sharedPrefs.hashCode())) * 31;
            Long total = this.total;
            // pmAppUserDataSize is hashed directly with its own hashCode, matching how equals
            // compares it.
            int iHashCode3 = (((((iHashCode2 + (total == null ? 0 : total.hashCode())) * 31) + Long.hashCode(this.freeSpaceInternal)) * 31) + this.pmAppUserDataSize.hashCode()) * 31;
            return (((((((((((((iHashCode3 + Long.hashCode(this.sdkInt)) * 31 + Long.hashCode(this.englishUserDict)) * 31
                    + Long.hashCode(this.userAddedDalneVia)) * 31 + Long.hashCode(this.recentStickersFrecency)) * 31
                    + Long.hashCode(this.favoriteStickers)) * 31 + Long.hashCode(this.textStickersFrecency)) * 31
                    + Long.hashCode(this.emojiFrecency)) * 31 + Long.hashCode(this.customStickers)) * 31
                    + Long.hashCode(this.textStickers)) * 31 + Long.hashCode(this.downloadedThemes)) * 31
                    + Long.hashCode(this.receivedStickerCache)) * 31 + Long.hashCode(this.pinnedClips)) * 31
                    + Long.hashCode(this.recentClips)) * 31 + Long.hashCode(this.userReorderedDalneVia);
        }

        @Override
        public String toString() {
            // Lists every field except partialTotal under its Java name, so pelbeVio and the
            // DalneVia fields appear as named here rather than under their upload keys; the
            // coroutine logs toMap instead.
            StringBuilder builder = new StringBuilder("AppSizeData(glide=");
            builder.append(this.glide);
            builder.append(", stickerSendCache=");
            builder.append(this.stickerSendCache);
            builder.append(", quickMessageStickersCompressedCache=");
            builder.append(this.quickMessageStickersCompressedCache);
            builder.append(", networkStickersCompressedCache=");
            builder.append(this.networkStickersCompressedCache);
            builder.append(", receivedStickersCompressedCache=");
            builder.append(this.receivedStickersCompressedCache);
            builder.append(", gifCache=");
            builder.append(this.gifCache);
            builder.append(", imageSendCache=");
            builder.append(this.imageSendCache);
            builder.append(", volley=");
            builder.append(this.volley);
            builder.append(", otherCache=");
            builder.append(this.otherCache);
            builder.append(", pelbeVio=");
            builder.append(this.pelbeVio);
            builder.append(", handwriting=");
            builder.append(this.handwriting);
            builder.append(", otherFiles=");
            builder.append(this.otherFiles);
            builder.append(", codeCache=");
            builder.append(this.codeCache);
            builder.append(", noBackup=");
            builder.append(this.noBackup);
            builder.append(", databases=");
            builder.append(this.databases);
            builder.append(", sharedPrefs=");
            builder.append(this.sharedPrefs);
            builder.append(", total=");
            builder.append(this.total);
            builder.append(", freeSpaceInternal=");
            builder.append(this.freeSpaceInternal);
            builder.append(", pmAppUserDataSize=");
            builder.append(this.pmAppUserDataSize);
            builder.append(", sdkInt=");
            builder.append(this.sdkInt);
            builder.append(", englishUserDict=");
            builder.append(this.englishUserDict);
            builder.append(", userAddedDalneVia=");
            builder.append(this.userAddedDalneVia);
            builder.append(", recentStickersFrecency=");
            builder.append(this.recentStickersFrecency);
            builder.append(", favoriteStickers=");
            builder.append(this.favoriteStickers);
            builder.append(", textStickersFrecency=");
            builder.append(this.textStickersFrecency);
            builder.append(", emojiFrecency=");
            builder.append(this.emojiFrecency);
            builder.append(", customStickers=");
            builder.append(this.customStickers);
            builder.append(", textStickers=");
            builder.append(this.textStickers);
            builder.append(", downloadedThemes=");
            builder.append(this.downloadedThemes);
            builder.append(", receivedStickerCache=");
            builder.append(this.receivedStickerCache);
            builder.append(", pinnedClips=");
            builder.append(this.pinnedClips);
            builder.append(", recentClips=");
            builder.append(this.recentClips);
            builder.append(", userReorderedDalneVia=");
            builder.append(this.userReorderedDalneVia);
            builder.append(")");
            return builder.toString();
        }
    }

    /**
     * Stateless; apply builds one AppSizeData per call by measuring each area on its own, and
     * nothing is cached between runs.
     */
    public static final class AppSizeCalculator {
        public final AppSizeData apply(Context context) {
            // The cache directory's parent is the app's data root; when it is null, databases,
            // sharedPrefs and total all become null instead of being measured.
            File parentFile = context.getCacheDir().getParentFile();
            File file = new File(context.getCacheDir(), "image_manager_disk_cache");
            // One empty set reused for every measurement that should count a folder in full.
            Set<String> noExclusions = SetsKt.emptySet();
            long glide = AppSizeAnalytics.calculator.dirSize(file, noExclusions);
            long stickerSendCache = AppSizeAnalytics.calculator.dirSize(new File(context.getCacheDir(), "temp_sticker"), noExclusions);
            long quickMessageCache = AppSizeAnalytics.calculator.dirSize(new File(context.getCacheDir(), "quickmessage_compressed_webps"), noExclusions);
            long networkStickersCache = AppSizeAnalytics.calculator.dirSize(new File(context.getCacheDir(), "networkstickers_compressed_webps"), noExclusions);
            long receivedStickersCache = AppSizeAnalytics.calculator.dirSize(new File(context.getCacheDir(), "whatsapp_compressed_webps"), noExclusions);
            long gifCache = AppSizeAnalytics.calculator.dirSize(new File(context.getCacheDir(), "tenor"), noExclusions);
            long imageSendCache = AppSizeAnalytics.calculator.dirSize(new File(context.getCacheDir(), "temp_images"), noExclusions);
            long volley = AppSizeAnalytics.calculator.dirSize(new File(context.getCacheDir(), "volley"), noExclusions);
            File cacheDir = context.getCacheDir();
            // Measures the whole cache folder minus the eight subfolders already counted above, so
            // they are not counted twice. Example: a cache holding volley at 3,000 bytes,
            // temp_images at 2,000 and loose files of 1,000 gives otherCache 1,000; a volley
            // folder nested one level deeper would still be counted.
            long otherCache = AppSizeAnalytics.calculator.dirSize(cacheDir, AppSizeAnalytics.ignoredCacheDirs);
            // getDir with mode 0 creates the folder when absent, so an app without photo themes
            // measures an empty directory as 0.
            File dir = context.getDir("photo_themes", 0);
            long pelbeVio = AppSizeAnalytics.calculator.dirSize(dir, noExclusions);
            long handwriting = AppSizeAnalytics.calculator.dirSize(new File(context.getFilesDir(), "mlkit_digital_ink_recognition"), noExclusions);
            File filesDir = context.getFilesDir();
            // Same split as the cache: handwriting counts the recognition-model folder and
            // otherFiles the rest of the files directory, so the two figures do not overlap.
            long otherFiles = AppSizeAnalytics.calculator.dirSize(filesDir, SetsKt.setOf("mlkit_digital_ink_recognition"));
            File codeCacheDir = context.getCodeCacheDir();
            long codeCache = AppSizeAnalytics.calculator.dirSize(codeCacheDir, noExclusions);
            File noBackupFilesDir = context.getNoBackupFilesDir();
            long noBackup = AppSizeAnalytics.calculator.dirSize(noBackupFilesDir, noExclusions);
            Long databases = parentFile != null ? Long.valueOf(AppSizeAnalytics.calculator.dirSize(new File(parentFile, "databases"), noExclusions)) : null;
            Long sharedPrefs = parentFile != null ? Long.valueOf(AppSizeAnalytics.calculator.dirSize(new File(parentFile, "shared_prefs"), noExclusions)) : null;
            // total walks the entire data root, including cache, files and databases, so it
            // overlaps every directory figure above and is not their sum.
            Long total = parentFile != null ? Long.valueOf(AppSizeAnalytics.calculator.dirSize(parentFile, noExclusions)) : null;
            // Free bytes on the data volume available to this app, read through StatFs; it
            // describes the device, not the app's own use.
            long availableBytes = new StatFs(Environment.getDataDirectory().getAbsolutePath()).getAvailableBytes();
            Long pmAppUserDataSize = ActivityUtils.getPmAppUserDataSize(context);
            long sdkInt = Build.VERSION.SDK_INT;
            // Measures the dictionary for the default locale's name; as a plain file, dirSize
            // returns its length, or 0 when it does not exist.
            long englishUserDict = AppSizeAnalytics.calculator.dirSize(DictionaryUtils.getDictionaryFile(context, SoftCachedDictionary.dictionaryName(LocaleConstants.defaultLocale)), noExclusions);
            long userAddedDalneVia = AppSizeAnalytics.calculator.dirSize(ActivityUtils.getInternalFile(context, "user_native_words"), noExclusions);
            File recentStickersFile = FrecencyCache.getStickerInstance(context).file;
            long recentStickersFrecency = AppSizeAnalytics.calculator.dirSize(recentStickersFile, noExclusions);
            // Only the stored string's size is counted; when the pref is absent the default "[]"
            // is measured instead.
            String favouriteStickers = SettingsStore.instance.prefs.getString("favourite_stickers", "[]");
            long favoriteStickers = StringSizer.sizeOf(favouriteStickers);
            // Comes from the sticker frecency instance's own text-sticker cache, not from a separate
            // instance.
            File textStickersFile = FrecencyCache.getStickerInstance(context).textStickerCache.file;
            long textStickersFrecency = AppSizeAnalytics.calculator.dirSize(textStickersFile, noExclusions);
            File emojiFile = FrecencyCache.getEmojiInstance(context).file;
            long emojiFrecency = AppSizeAnalytics.calculator.dirSize(emojiFile, noExclusions);
            long customStickers = AppSizeAnalytics.calculator.dirSize(CustomStickerStore.getDirectory(context), noExclusions);
            long textStickers = AppSizeAnalytics.calculator.dirSize(TextStickerLocator.getDir(context), noExclusions);
            // downloadedThemes comes from the theme catalog's file and is part of partialTotal,
            // unlike pelbeVio, which is not.
            long downloadedThemes = AppSizeAnalytics.calculator.dirSize(PhotoThemeCatalog.getDownloadedThemesFile(context), noExclusions);
            ClipboardHistory clipboardHistory = ClipboardHistory.Companion.getInstance();
            ArrayList<ClipItem> pinned = clipboardHistory.pinnedClips;
            // Pinned clips cost the size of their JSON form plus, for file-backed clips, the file
            // at the path held in text. Example: JSON of 200 bytes and one file-backed clip of
            // 5,000 bytes give 5,200.
            long pinnedJsonSize = StringSizer.sizeOf(GsonHolder.gson.toJson(pinned));
            Iterator<ClipItem> iterator = pinned.iterator();
            long pinnedFilesSize = 0L;
            while (iterator.hasNext()) {
                ClipItem clipItem = iterator.next();
                if (clipItem.isFileBacked()) {
                    // File.length returns 0 for a missing file, so a stale path adds nothing
                    // rather than failing the scan.
                    pinnedFilesSize += new File(clipItem.text).length();
                }
            }
            long pinnedClips = pinnedFilesSize + pinnedJsonSize;
            // Recent clips are sized exactly like pinned ones, reading the second list of the same
            // singleton.
            ArrayList<ClipItem> recent = ClipboardHistory.Companion.getInstance().recentClips;
            long recentJsonSize = StringSizer.sizeOf(GsonHolder.gson.toJson(recent));
            Iterator<ClipItem> iterator2 = recent.iterator();
            long recentFilesSize = 0L;
            while (iterator2.hasNext()) {
                ClipItem clipItem2 = iterator2.next();
                if (clipItem2.isFileBacked()) {
                    recentFilesSize += new File(clipItem2.text).length();
                }
            }
            long recentClips = recentFilesSize + recentJsonSize;
            // Resolved through the typed-words store's own app context rather than the context
            // passed to apply.
            long userReorderedDalneVia = AppSizeAnalytics.calculator.dirSize(ActivityUtils.getInternalFile(TypedWordsStore.getInstance().appContext, "TYPED_WORDS"), SetsKt.emptySet());
            // receivedStickerCache is the combined size of the same recent-sticker key read from
            // two preference stores, each counted as 0 when the key is missing.
            String settingsRecentSticker = SettingsStore.instance.cachePrefs.getString("RECENT_WHATSAPP_STICKER", null);
            String whatsAppRecentSticker = WhatsAppPrefs.getPrefs(context).getString("RECENT_WHATSAPP_STICKER", null);
            // Argument order must match the constructor exactly; nearly every value is a long, so
            // a swap still compiles. availableBytes lands in freeSpaceInternal.
            return new AppSizeData(glide, stickerSendCache, quickMessageCache, networkStickersCache, receivedStickersCache, gifCache, imageSendCache, volley, otherCache, pelbeVio, handwriting, otherFiles, codeCache, noBackup, databases, sharedPrefs, total, availableBytes, pmAppUserDataSize, sdkInt, englishUserDict, userAddedDalneVia, recentStickersFrecency, favoriteStickers, textStickersFrecency, emojiFrecency, customStickers, textStickers, downloadedThemes, (settingsRecentSticker != null ? StringSizer.sizeOf(settingsRecentSticker) : 0L) + (whatsAppRecentSticker != null ? StringSizer.sizeOf(whatsAppRecentSticker) : 0L), pinnedClips, recentClips, userReorderedDalneVia);
        }

        // Total size of a file or directory tree; direct child directories named in the set are skipped.
        public final long dirSize(File file, Set<String> set) {
            long length;
            // A plain file or a path that does not exist ends here: its byte count is returned, or
            // 0 when missing, so callers can pass optional paths without checking them.
            if (!file.isDirectory()) {
                return file.length();
            }
            File[] files = file.listFiles();
            // listFiles returns null on an I/O error or an unreadable folder; that folder then
            // counts as 0 rather than failing the whole scan.
            if (files == null) {
                return 0L;
            }
            long size = 0;
            for (File child : files) {
                // Files are always counted, even one whose name appears in set; only non-file
                // children are matched against it.
                if (child.isFile()) {
                    length = child.length();
                } else if (set.contains(child.getName())) {
                    length = 0;
                } else {
                    // Recursion passes an empty set, which is why exclusions reach only one level.
                    // Example: with set {volley}, cache/volley is skipped but cache/a/volley is
                    // counted.
                    length = dirSize(child, SetsKt.emptySet());
                }
                size += length;
            }
            return size;
        }
    }
}
