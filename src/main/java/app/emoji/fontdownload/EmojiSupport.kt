package app.emoji.fontdownload

import android.graphics.Typeface
import androidx.emoji2.text.EmojiCompat
import app.network.NetworkHolder
import app.remoteconfig.AppConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber
import java.io.IOException
import kotlin.jvm.internal.Ref
import app.module.AppModule
import java.io.File

/**
 * State of the downloadable emoji font. Once the full emoji font has been downloaded into the
 * app's files, every emoji can be drawn with it, so per-emoji glyph checks can be skipped.
 */
object EmojiSupport {

    /** Folder under the app's files directory that holds the downloaded emoji font. */
    private const val FONT_DIRECTORY = "emoji_font"

    /** File name of the downloaded emoji font inside [FONT_DIRECTORY]. */
    private const val FONT_FILE_NAME = "emoji_font.ttf"

    /** Typeface built from the downloaded font; null until a usable font file has been loaded. */
    @Volatile
    private var fontTypeface: Typeface? = null

    /**
     * True when the downloaded emoji font is present and loads, so every emoji is drawable. The
     * typeface is created on the first call that finds the file and kept afterwards.
     */
    @JvmStatic
    fun supportsAllEmoji(): Boolean {
        if (fontTypeface != null) return true
        val fontFile = File(File(AppModule.getAppContext().filesDir, FONT_DIRECTORY), FONT_FILE_NAME)
        if (!fontFile.isFile || fontFile.length() == 0L) return false
        // A damaged file makes createFromFile throw; the font then counts as absent.
        fontTypeface = runCatching { Typeface.createFromFile(fontFile) }.getOrNull()
        return fontTypeface != null
    }

    /** Glyph checks against the EmojiCompat font; use only while [isEnabled]. */
    @JvmField
    val compat: CompatGlyphs = CompatGlyphs()

    /** Asks EmojiCompat whether its font can draw an emoji. */
    class CompatGlyphs {
        /** True when EmojiCompat's font has the emoji, in any metadata version. */
        fun hasGlyph(emoji: String): Boolean =
            EmojiCompat.get().getEmojiMatch(emoji, Int.MAX_VALUE) == EmojiCompat.EMOJI_SUPPORTED
    }

    /** True when EmojiCompat is configured and its font has finished loading. */
    @JvmStatic
    fun isEnabled(): Boolean =
        EmojiCompat.isConfigured() && EmojiCompat.get().loadState == EmojiCompat.LOAD_STATE_SUCCEEDED

    /** This object, for Java callers that use it as an instance. */
    @JvmStatic
    fun getInstance(): EmojiSupport = this

    /** Whether the emoji can be drawn: by the downloaded font, or else by EmojiCompat's font. */
    fun isSupported(emoji: String): Boolean =
        supportsAllEmoji() || (isEnabled() && compat.hasGlyph(emoji))

    /** Config key holding the URL the emoji font file is downloaded from. */
    private const val FONT_URL_KEY = "emoji_font_url"

    private const val BYTES_PER_MB = 1024f * 1024f

    /**
     * Downloads the emoji font from the configured URL into the app's files. On the main thread it
     * reports progress as (percent, MB received, MB in all), then calls onSuccess once the font is
     * in place and loads, or onError on any failure (no URL configured, HTTP error, unreadable
     * font). Cancelling the calling coroutine stops the download and leaves no partial file.
     */
    suspend fun downloadFont(
        onProgress: (Int, Float, Float) -> Unit,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    ) {
        val fontDir = File(AppModule.getAppContext().filesDir, FONT_DIRECTORY)
        val fontFile = File(fontDir, FONT_FILE_NAME)
        val partFile = File(fontDir, "$FONT_FILE_NAME.part")
        try {
            val url = AppConfig.getString2(FONT_URL_KEY)
            if (url.isNullOrBlank()) throw IOException("No emoji font URL configured")
            withContext(Dispatchers.IO) {
                fontDir.mkdirs()
                val client = NetworkHolder.httpClientHolder.value as OkHttpClient
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("Emoji font download failed: HTTP ${response.code}")
                    val body = response.body ?: throw IOException("Emoji font download returned no body")
                    val totalSize = body.contentLength()
                    val received = Ref.LongRef()
                    var lastPercent = -1
                    body.byteStream().use { input ->
                        partFile.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                coroutineContext.ensureActive()
                                val count = input.read(buffer)
                                if (count < 0) break
                                output.write(buffer, 0, count)
                                received.element += count
                                if (totalSize > 0) {
                                    downloadProgressCoroutine(
                                        totalSize,
                                        received.element / BYTES_PER_MB,
                                        totalSize / BYTES_PER_MB,
                                        received,
                                    ) { percent, downloadedMb, totalMb ->
                                        // Only whole-percent changes are reported.
                                        if (percent != lastPercent) {
                                            lastPercent = percent
                                            withContext(Dispatchers.Main) { onProgress(percent, downloadedMb, totalMb) }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (fontFile.exists()) fontFile.delete()
                if (!partFile.renameTo(fontFile)) throw IOException("Could not move the emoji font into place")
            }
            fontTypeface = null
            if (!supportsAllEmoji()) {
                fontFile.delete()
                throw IOException("Downloaded emoji font does not load")
            }
            withContext(Dispatchers.Main) { onSuccess() }
        } catch (e: CancellationException) {
            partFile.delete()
            throw e
        } catch (e: Exception) {
            partFile.delete()
            Timber.e(e, "Emoji font download failed")
            withContext(Dispatchers.Main) { onError() }
        }
    }
}
