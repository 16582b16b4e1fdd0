/*
 * Downloads the video at url through the app's cache-backed media3 data source into the file that
 * MediaSender provides, then reports it as prepared video media. Control runs through prepareFile
 * into downloadInternal, which opens the source, copies chunks while the sending coroutine is
 * active, then closes the source and the file. Any failure on that path becomes DownloadFailed.
 * onSendError then tells the caller, logs to Crashlytics and picks a toast message.
 */
package video.download

import android.net.Uri
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheDataSource
import com.clusterdev.hindikeyboard.R
import com.ixtebex.media.senders.MediaSendUtils
import com.ixtebex.media.senders.MediaSender
import com.ixtebex.media.senders.SendMediaAsyncContinuation
import kotlinx.coroutines.isActive
import app.module.AppModule
import app.toast.KeyboardToast
import videocache.VideoCache
import java.io.File
import java.io.FileOutputStream

class VideoDownloadSender(val url: String, config: MediaSender.Config) : MediaSender(config) {

    override fun prepareFile(sendFile: File, dispatchState: SendMediaAsyncContinuation): Any {
        return downloadInternal(sendFile, dispatchState)
    }

    private fun downloadInternal(file: File, dispatchState: SendMediaAsyncContinuation): MediaSender.PreparedMedia {
        var os: FileOutputStream? = null
        try {
            // Cast, URI parsing and file opening all collapse into DownloadFailed(null). That
            // includes a ClassCastException if the factory is not a CacheDataSource.Factory.
            val dataSourceResult = try {
                val dataSource = (VideoCache.dataSourceFactory() as CacheDataSource.Factory).createDataSource()
                val uri = Uri.parse(url)
                os = FileOutputStream(file)
                dataSource to uri
            } catch (e: Exception) {
                throw MediaSender.SendError.DownloadFailed(null)
            }

            dataSourceResult.let { (dataSource, uri) ->
                try {
                    val spec = DataSpec(uri)
                    dataSource.open(spec)

                    val buffer = ByteArray(4096)
                    // Starting at 0 lets the loop run at least once; -1 from read means end of
                    // input.
                    var length = 0
                    // Stops copying as soon as the calling coroutine is no longer active
                    while (dispatchState.context.isActive && length != -1) {
                        length = dataSource.read(buffer, 0, buffer.size)
                        if (length != -1) {
                            os?.write(buffer, 0, length)
                        }
                    }
                } catch (e: Exception) {
                    throw MediaSender.SendError.DownloadFailed(null)
                } finally {
                    // Close errors are swallowed so they cannot replace the DownloadFailed already
                    // being thrown.
                    try { dataSource.close() } catch (e: Throwable) {}
                }
            }
        } finally {
            // Runs on success and failure alike; os is still null if setup failed before the file
            // was opened.
            try { os?.flush() } catch (e: Throwable) {}
            try { os?.close() } catch (e: Throwable) {}
        }

        // A missing file is reported as DownloadFailed rather than handed on.
        if (!file.exists()) throw MediaSender.SendError.DownloadFailed(null)
        return MediaSender.PreparedMedia(file, false, MediaSendUtils.StickerMimeType.VIDEO, null)
    }

    override fun getCacheDirName() = "temp_videos"

    override fun getFileExtension() = ".mp4"

    override fun onSendError(error: MediaSender.SendError) {
        // The caller hears of every error first, as with the other senders.
        arguments.onError.invoke(error)
        // Logging happens for every error, cancellation included, before the early return.
        AppModule.getFirebaseCrashlytics().log(error)
        // Cancellation is reported to the caller and logged but shows no toast.
        if (error is MediaSender.SendError.Cancelled) return

        // Any other error type throws NoWhenBranchMatchedException.
        val resId = when (error) {
            is MediaSender.SendError.Failed, is MediaSender.SendError.DownloadFailed,
            is MediaSender.SendError.ProcessingFailed -> R.string.video_download_failed
            is MediaSender.SendError.NotSupported -> R.string.video_not_supported_here
            is MediaSender.SendError.WithMessage -> error.messageRes
            else -> throw NoWhenBranchMatchedException()
        }
        KeyboardToast.showResource(resId)
    }
}
