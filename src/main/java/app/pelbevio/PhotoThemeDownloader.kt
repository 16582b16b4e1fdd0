package app.pelbevio

import android.content.Context
import android.util.Log
import app.remoteconfig.AppConfig
import com.ixtebex.settings.SettingsStore
import com.ixtebex.themes.DownloadableTheme
import com.ixtebex.themes.Theme
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import toast.ToastPresenter

/**
 * Coroutine body (launched as a `suspend CoroutineScope.() -> Unit`) that fetches a catalogue photo theme's picture from [DownloadableTheme.url]
 * (or, when the remote config sets [URL_KEY], from that folder under the same file name) into
 * the downloaded themes folder ([PhotoThemeCatalog.getDownloadedThemesFile]) under
 * [DownloadableTheme.fileName], then adds [DownloadableTheme.filenameKey] to the
 * "downloaded_photo_themes" setting. A failed download leaves no file behind and the setting
 * unchanged, and tells the user; it does not throw, so the caller's scope is not cancelled.
 *
 * @param client HTTP client to fetch with, or null for a shared default one
 */
class PhotoThemeDownloader(
    private val context: Context,
    private val theme: Theme,
    private val client: OkHttpClient?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val downloadable = theme as DownloadableTheme
        try {
            withContext(Dispatchers.IO) { download(downloadable) }
        } catch (e: IOException) {
            Log.w(TAG, "Could not download photo theme ${downloadable.themeId}", e)
            ToastPresenter.show("Could not download the theme, check your connection", 0)
        }
    }

    private fun download(theme: DownloadableTheme) {
        val dir = PhotoThemeCatalog.getDownloadedThemesFile(context)
        if (!dir.isDirectory && !dir.mkdirs()) {
            throw IOException("Cannot create $dir")
        }
        val target = File(dir, theme.fileName)
        // Written to a temporary file first, so a broken download never looks like a picture.
        val partial = File(dir, theme.fileName + ".part")
        val folder = AppConfig.getString2(URL_KEY).trim().trimEnd('/')
        val url = if (folder.isEmpty()) theme.url else folder + "/" + theme.url.substringAfterLast('/')
        val request = Request.Builder().url(url).build()
        try {
            (client ?: defaultClient).newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    throw IOException("HTTP ${response.code} for $url")
                }
                val body = response.body ?: throw IOException("No body for $url")
                partial.outputStream().use { out -> body.byteStream().use { it.copyTo(out) } }
            }
        } catch (e: IOException) {
            partial.delete()
            throw e
        }
        if (!partial.renameTo(target)) {
            partial.delete()
            throw IOException("Cannot move the picture to $target")
        }
        val prefs = SettingsStore.instance.prefs
        synchronized(PhotoThemeDownloader::class.java) {
            val downloaded = HashSet(prefs.getStringSet(DOWNLOADED_KEY, emptySet()) ?: emptySet())
            downloaded.add(theme.filenameKey)
            prefs.edit().putStringSet(DOWNLOADED_KEY, downloaded).apply()
        }
    }

    private companion object {
        const val TAG = "PhotoThemeDownloader"
        const val DOWNLOADED_KEY = "downloaded_photo_themes"
        const val URL_KEY = "photo_themes_url"
        val defaultClient: OkHttpClient by lazy { OkHttpClient() }
    }
}
