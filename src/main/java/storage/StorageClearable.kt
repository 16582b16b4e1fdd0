/*
 * Describes each user-clearable storage item as an enum constant that supplies its analytics
 * event, UI title and description, optional confirmation texts, a size picked from AppSizeData,
 * and a suspend check and clear action. A caller reads getSize and isEnabled to decide what to
 * show, then runs clear for the chosen constant. Several clear actions change a singleton store
 * and then set a stale or dirty flag, or refresh a holder, so that other screens rebuild from the
 * new state. The two English-dictionary items first make sure a dictionary for the current locale
 * is loaded, through the shared ensureLocaleDownloaded helper.
 */
package storage

import app.eventname.AnalyticsEvent
import android.app.ActivityManager
import android.content.Context
import appsize.AppSizeAnalytics
import appsize.AppSizeAnalytics.AppSizeData
import app.common2.Callback
import common.ResultCallback
import app.clipboard.ClipboardHistory
import com.clusterdev.hindikeyboard.R
import com.ixtebex.emoji.page.viewpager.EmojiScreen
import com.ixtebex.media.recents.FrecencyCache
import com.ixtebex.settings.SettingsStore
import com.ixtebex.suggestions.nativesuggestions.user.usernativewords.UserNativeWordStore
import com.ixtebex.themes.DownloadableTheme
import com.ixtebex.themes.ThemeRegistry
import app.stickers.custom.CustomStickerStore
import dictionary.EnglishDictOption
import extensions.savePreference
import dictionaries.UserDictionaryProvider as DictionaryHost
import stickers.favourites.FavouriteStickersViewModel
import stickers.favourites.StickerRepository
import app.handwriting.ModelManager
import locales.AppLocales
import app.pelbevio.PhotoThemeCatalog
import app.settings.SettingsViewModel.settingKeys
import android.preference.PreferenceManager
import app.stickers.StickerFiles
import typedwords.TypedWordsStore
import app.stickers.received.WhatsAppStickerUtils
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/** An item the user is able to clear from the storage manager UI. */
enum class StorageClearable {
  HANDWRITING_MODEL {
    override val event = AnalyticsEvent.STORAGE_HANDWRITING_CLEARED

    override fun getTitle(context: Context) = "Handwriting feature"

    override fun getDescription(context: Context) = "Auto-downloaded for using handwriting"

    override fun getSize(data: AppSizeData): Long? = data.handwriting

    override suspend fun isEnabled(context: Context): Boolean = ModelManager.isModelReady()

    // Nothing is deleted when the model is not ready. The cache preference flag is written only
    // after an actual deletion.
    override suspend fun clear(context: Context) {
      val m = ModelManager.getInstance()
      if (ModelManager.isModelReady()) {
        m.deleteModel()
        SettingsStore.instance.cachePrefs.savePreference("handwriting_model_dont_preload", true)
      }
    }
  },
  ENGLISH_LEARNT_SUGGESTIONS {
    override val event = AnalyticsEvent.STORAGE_ENGLISH_LEARN_CLEARED

    override fun getTitle(context: Context) = "Typed words in English"

    override fun getDescription(context: Context) = "New words saved when you type in English"

    override fun getSize(data: AppSizeData): Long? = data.englishUserDict

    // Loads the locale dictionary if needed and gives false when there is no user history
    // dictionary. Otherwise it suspends until asyncIsEmpty reports back, and the result is
    // negated, so a non-empty history means the item can be cleared.
    override suspend fun isEnabled(context: Context): Boolean {
      ensureLocaleDownloaded(context)
      val userHistoryDictionary =
          DictionaryHost.getInstance().getUserHistoryDictionary() ?: return false
      // The initial load is requested before the emptiness query. The callback resumes only while
      // the waiting coroutine is still active, so a cancelled caller is not resumed.
      return suspendCancellableCoroutine<Boolean> { cont ->
        userHistoryDictionary.loadInitialAsync()
        val callback: ResultCallback<Boolean> =
            object : ResultCallback<Boolean> {
              override fun handle(result: Boolean) {
                if (cont.isActive) {
                  cont.resume(result)
                }
              }
            }
        userHistoryDictionary.asyncIsEmpty(callback)
      }.not()
    }

    // Follows the same pattern as isEnabled, but suspends until asyncClear signals completion
    // through the plain Callback. It returns early with nothing cleared when no user history
    // dictionary exists.
    override suspend fun clear(context: Context) {
      ensureLocaleDownloaded(context)
      val userHistoryDictionary =
          DictionaryHost.getInstance().getUserHistoryDictionary() ?: return
      suspendCancellableCoroutine<Unit> { cont ->
        userHistoryDictionary.loadInitialAsync()
        val callback: Callback =
            object : Callback {
              override fun run() {
                if (cont.isActive) {
                  cont.resume(Unit)
                }
              }
            }
        userHistoryDictionary.asyncClear(callback)
      }
    }
  },
  USER_REORDERED_NATIVE_WORDS {
    override val event = AnalyticsEvent.STORAGE_NATIVE_LEARN_CLEARED

    override fun getTitle(context: Context) =
        "Typed words in " + context.getString(R.string.language_name)

    override fun getDescription(context: Context) =
        "Order of ${context.getString(R.string.language_name)} word suggestions based on your " +
            "previous choices"

    override fun getSize(data: AppSizeData): Long? = data.userReorderedDalneVia

    // Reads the "TYPED_WORDS" preferences through TypedWordsStore's stored context rather than the
    // passed one. Any stored key at all makes the item clearable.
    override suspend fun isEnabled(context: Context): Boolean {
      val typedWordsPrefs = TypedWordsStore.getInstance().appContext
      return typedWordsPrefs.getSharedPreferences("TYPED_WORDS", Context.MODE_PRIVATE).all
          .isNotEmpty()
    }

    // apply writes to disk in the background, so clear can return before the file is updated.
    override suspend fun clear(context: Context) {
      val typedWordsPrefs = TypedWordsStore.getInstance().appContext
      typedWordsPrefs
          .getSharedPreferences("TYPED_WORDS", Context.MODE_PRIVATE)
          .edit()
          .clear()
          .apply()
    }
  },
  CLIPBOARD_PINNED {
    override val event = AnalyticsEvent.STORAGE_PINNED_CLIPBOARD_CLEARED

    override fun getTitle(context: Context) = "Pinned items on clipboard"

    override fun getDescription(context: Context) = "Items you've pinned to your clipboard"

    override fun getSize(data: AppSizeData): Long? = data.pinnedClips

    // The check reads SettingsStore's pinned list, while clear works on ClipboardHistory's
    // in-memory list.
    override suspend fun isEnabled(context: Context): Boolean =
        SettingsStore.instance.getPinnedClipboard().isNotEmpty()

    override suspend fun clear(context: Context) {
      // Computed before the list is emptied, since afterwards any() would always be false. Media
      // cleanup runs only when at least one removed clip was file-backed.
      val droppedAny = ClipboardHistory.getInstance().pinnedClips.any { it.isFileBacked }
      ClipboardHistory.getInstance().pinnedClips.clear()
      ClipboardHistory.getInstance().savePinnedClips()
      ClipboardHistory.refreshing = true
      if (droppedAny) {
        ClipboardHistory.getInstance().cleanupMediaClips()
      }
    }
  },
  CLIPBOARD_RECENT {
    override val event = AnalyticsEvent.STORAGE_RECENT_CLIPBOARD_CLEARED

    override fun getTitle(context: Context) = "Recent items on clipboard"

    override fun getDescription(context: Context) = "Items you've recently copied"

    override fun getSize(data: AppSizeData): Long? = data.recentClips

    override suspend fun isEnabled(context: Context): Boolean =
        SettingsStore.instance.getRecentClipboard().isNotEmpty()

    // Same order as the pinned case, plus it marks the primary clip for refresh. The safe call
    // skips this when there is no primary clip.
    override suspend fun clear(context: Context) {
      val droppedAny = ClipboardHistory.getInstance().recentClips.any { it.isFileBacked }
      ClipboardHistory.getInstance().recentClips.clear()
      ClipboardHistory.getInstance().saveRecentClips()
      ClipboardHistory.getInstance().primaryClip?.needsRefresh = true
      ClipboardHistory.refreshing = true
      if (droppedAny) {
        ClipboardHistory.getInstance().cleanupMediaClips()
      }
    }
  },
  RECENT_EMOJIS {
    override val event = AnalyticsEvent.STORAGE_RECENT_EMOJIS_CLEARED

    override fun getTitle(context: Context) = "Recent emojis"

    override fun getDescription(context: Context) = "Emojis you recently used"

    override fun getSize(data: AppSizeData): Long? = data.emojiFrecency

    override suspend fun isEnabled(context: Context) =
        FrecencyCache.getEmojiInstance(context).entries.isNotEmpty()

    override suspend fun clear(context: Context) {
      FrecencyCache.getEmojiInstance(context).clearAll()
      // Sets the emoji recents flag after the cache is wiped, so the recents view is rebuilt from
      // the empty cache.
      EmojiScreen.recentsDirty = true
    }
  },
  RECENT_STICKERS {
    override val event = AnalyticsEvent.STORAGE_RECENT_STICKERS_CLEARED

    override fun getTitle(context: Context) = "Recent stickers"

    override fun getDescription(context: Context) = "Stickers you've recently used"

    // Non-nullable sum of two frecency sizes. For example, 300 recent plus 200 text stickers
    // reports 500.
    override fun getSize(data: AppSizeData) = data.recentStickersFrecency + data.textStickersFrecency

    override suspend fun isEnabled(context: Context) =
        FrecencyCache.getStickerInstance(context).entries.isNotEmpty()

    override suspend fun clear(context: Context) {
      FrecencyCache.getStickerInstance(context).clearAll()
      // Clearing sticker frecency affects both recents and favourites views, so both are flagged
      // stale.
      FavouriteStickersViewModel.recentsStale = true
      FavouriteStickersViewModel.favouritesStale = true
    }
  },
  USER_ADDED_NATIVE_WORDS {
    override val event = AnalyticsEvent.STORAGE_USER_ADDED_NATIVE_WORDS_CLEARED

    override fun getTitle(context: Context) =
        "Saved words in " + context.getString(R.string.language_name)

    override fun getDescription(context: Context) =
        "${context.getString(R.string.language_name)} words you've added yourself"

    override fun getSize(data: AppSizeData): Long? = data.userAddedDalneVia

    // Enabled whenever the word store's preferences hold any key. clear removes all of them.
    override suspend fun isEnabled(context: Context): Boolean =
        UserNativeWordStore.getInstance().preferences.all.isNotEmpty()

    override suspend fun clear(context: Context) {
      UserNativeWordStore.getInstance().preferences.edit().clear().apply()
    }
  },
  CUSTOM_PHOTO_THEMES {
    override val event = AnalyticsEvent.STORAGE_CUSTOM_PHOTO_THEMES_CLEARED

    override fun getTitle(context: Context) = "Your photo themes"

    override fun getDescription(context: Context) = "Photo themes you've created"

    override fun getSize(data: AppSizeData) = data.pelbeVio

    override suspend fun isEnabled(context: Context) = ThemeRegistry.customThemes().isNotEmpty()

    // Works on a snapshot list and sends a DELETE action for each custom theme. An empty list does
    // nothing.
    override suspend fun clear(context: Context) {
      val themes = ThemeRegistry.customThemes()
      themes.forEach { customTheme ->
        ThemeRegistry.notifyThemeAction(customTheme, ThemeRegistry.Action.DELETE)
      }
    }
  },
  CUSTOM_STICKERS {
    override val event = AnalyticsEvent.STORAGE_CUSTOM_STICKERS_CLEARED

    override fun getTitle(context: Context) = "Your stickers"

    override fun getDescription(context: Context) =
        "Text and photo stickers you've created or imported"

    // Both sizes are non-null here, so this item always reports a number.
    override fun getSize(data: AppSizeData): Long = data.customStickers + data.textStickers

    // Enabled when the custom store lists a sticker or the text sticker directory holds a regular
    // file. A missing directory gives a null listFiles and counts as false.
    override suspend fun isEnabled(context: Context): Boolean {
      return CustomStickerStore.listStickers(context).isNotEmpty() ||
          StickerFiles.textStickerDir(context).listFiles()?.any { !it.isDirectory } ?: false
    }

    override suspend fun clear(context: Context) {
      // Both directories are removed along with their contents. Frecency entries that point into
      // them are then pruned below.
      CustomStickerStore.stickerDir(context).deleteRecursively()
      StickerFiles.textStickerDir(context).deleteRecursively()
      val frecencyCache = FrecencyCache.getStickerInstance(context)
      frecencyCache.textStickerCache.clearAll()
      // Remove any custom sticker paths still held in the shared frecency cache
      val stale =
          frecencyCache.entries.keys
              .map(WhatsAppStickerUtils::normalizeWhatsAppPath)
              .filter { it.contains("files/custom_stickers") }
      for (uri in stale) frecencyCache.entries.remove(uri)
      // Saving persists the pruned entries. The two flags then make recents and favourites
      // rebuild.
      frecencyCache.save()
      FavouriteStickersViewModel.recentsStale = true
      FavouriteStickersViewModel.favouritesStale = true
    }
  },
  FAVORITE_STICKERS {
    override val event = AnalyticsEvent.STORAGE_FAVOURITE_STICKERS_CLEARED

    override fun getTitle(context: Context) = "Favorite stickers"

    override fun getDescription(context: Context) = "Stickers you marked as favorite"

    override fun getSize(data: AppSizeData): Long? = data.favoriteStickers

    override suspend fun isEnabled(context: Context) =
        StickerRepository.getInstance().favourites.isNotEmpty()

    // The in-memory favourites are cleared, then saved so the empty list is persisted.
    override suspend fun clear(context: Context) {
      StickerRepository.getInstance().favourites.clear()
      StickerRepository.getInstance().saveFavourites()
      FavouriteStickersViewModel.favouritesStale = true
    }
  },
  USER_SETTINGS {
    override val event = AnalyticsEvent.STORAGE_USER_SETTINGS_CLEARED

    override fun getTitle(context: Context) = "Reset keyboard settings"

    override fun getDescription(context: Context) = "Reset all keyboard settings to default"

    override fun getClearConfirmationTitle(context: Context) = "Reset keyboard settings?"

    override fun getClearConfirmationMessage(context: Context) =
        "This will reset all keyboard settings to default"

    // Always enabled and reports no size, since resetting settings frees no measurable space.
    override suspend fun isEnabled(context: Context) = true

    override fun getSize(data: AppSizeData): Long? = null

    // Removes every key in settingKeys from both preference files, so keys outside that list
    // survive. Each editor is applied once after the loop.
    override suspend fun clear(context: Context) {
      val settingsStore = SettingsStore.instance
      var editor = settingsStore.prefs.edit()
      var cacheEditor = settingsStore.cachePrefs.edit()
      for (key in settingKeys) {
        editor = editor.remove(key)
        cacheEditor = cacheEditor.remove(key)
      }
      editor.apply()
      cacheEditor.apply()

      // Re-initialising on the main dispatcher suspends clear until init returns, so callers see
      // reloaded defaults.
      withContext(Dispatchers.Main) {
        SettingsStore.instance.init(context, null)
      }
    }
  },
  CACHE {
    override val event = AnalyticsEvent.STORAGE_CACHE_CLEARED

    override fun getTitle(context: Context) = "Temporary files"

    override fun getDescription(context: Context) = "App's temporary files"

    // Enabled only above 1024 bytes. For example, a cache of exactly 1024 bytes stays disabled.
    override suspend fun isEnabled(context: Context): Boolean =
        AppSizeAnalytics.dirSize(context.cacheDir, emptySet()) > 1024

    override fun getSize(data: AppSizeData) = data.partialTotal

    // Deletes the cache directory itself, then prunes downloaded photo themes.
    override suspend fun clear(context: Context) {
      context.cacheDir.deleteRecursively()

      val themesDir = PhotoThemeCatalog.getDownloadedThemesFile(context)
      val currentTheme = SettingsStore.instance.currentTheme

      // Keep only the files of the currently selected downloaded photo theme
      val selectedTheme = currentTheme as? DownloadableTheme
      themesDir.listFiles()?.forEach { themeFile ->
        if (themeFile.name != selectedTheme?.fileName) {
          if (themeFile.isFile) themeFile.delete() else themeFile.deleteRecursively()
        }
      }

      val settingsStore = SettingsStore.instance
      val sharedPrefs = settingsStore.prefs
      // The preference is rewritten to match what stayed on disk. For example, with downloads a
      // and b and b selected, a is deleted and the set becomes {b}. With nothing selected, the key
      // is removed.
      val editor =
          sharedPrefs.edit().let { e ->
            if (selectedTheme == null) {
              e.remove("downloaded_photo_themes")
            } else {
              e.putStringSet("downloaded_photo_themes", setOf(selectedTheme.fileName))
            }
          }
      editor.apply()

      // The same key is removed from both the cache preferences and the default shared
      // preferences.
      settingsStore.cachePrefs.edit().remove("RECENT_WHATSAPP_STICKER").apply()
      context
          .let(PreferenceManager::getDefaultSharedPreferences)
          .edit()
          .remove("RECENT_WHATSAPP_STICKER")
          .apply()
    }
  },
  CLEAR_ALL {
    override val event = AnalyticsEvent.STORAGE_ALL_DATA_CLEARED

    override fun getTitle(context: Context) = "Clear all app data"

    override fun getDescription(context: Context) =
        "Permanently and irrevocably clear all of this app's data (including all files, " +
            "settings, accounts, databases, and more)"

    override fun getClearConfirmationTitle(context: Context) = "Clear all app data?"

    // Builds "This will permanently and irrevocably clear…" by lowercasing the description's first
    // letter with an English locale.
    override fun getClearConfirmationMessage(context: Context) =
        "This will " + getDescription(context).replaceFirstChar { it.lowercase(Locale.ENGLISH) }

    override suspend fun isEnabled(context: Context) = true

    override fun getSize(data: AppSizeData): Long? = null

    override suspend fun clear(context: Context) {
      // Waits one second, then calls clearApplicationUserData. That call wipes all of the app's
      // data and ends its process, so no code after it can be relied on.
      delay(1000)
      val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
      activityManager.clearApplicationUserData()
    }
  },
  ;

  /**
   * Shared contract for every constant. Only USER_SETTINGS and CLEAR_ALL override the confirmation
   * texts.
   */
  abstract val event: AnalyticsEvent

  abstract fun getTitle(context: Context): String

  abstract fun getDescription(context: Context): String

  open fun getClearConfirmationTitle(context: Context): String = "Clear this item?"

  open fun getClearConfirmationMessage(context: Context): String =
      "This will permanently delete data related to this item from your device"

  /**
   * Suspends so constants can await disk or callback work before answering.
   */
  abstract suspend fun isEnabled(context: Context): Boolean

  /**
   * Null means the item has no size to show, as for USER_SETTINGS and CLEAR_ALL.
   */
  abstract fun getSize(data: AppSizeData): Long?

  abstract suspend fun clear(context: Context)

  companion object {

    // Returns at once when a dictionary for AppLocales.locale is already present. Otherwise it
    // starts loading it and suspends until the HistoryTabListener holding the continuation resumes
    // it.
    private suspend fun ensureLocaleDownloaded(context: Context) {
      val locale = AppLocales.locale
      if (DictionaryHost.getInstance().hasDictionary(locale)) {
        return
      }
      suspendCancellableCoroutine<Unit> { cont ->
        DictionaryHost.getInstance()
            .loadDictionary(
                context,
                locale,
                true,
                true,
                true,
                EnglishDictOption.getCurrentEnglishDictionaryOption(),
                HistoryTabListener(cont),
            )
      }
    }
  }
}
