/*
 * Copies a clip's content URI into the destination file in 8 KiB chunks while the coroutine is
 * active, then settles the callback waiting in storage.pendingSaves under the destination's
 * absolute path. A non-empty copy under the size limit hands that callback savedClip. Any
 * exception deletes the file and hands it null instead. Both callback steps run on the main
 * dispatcher, and both streams are closed in every case.
 */
package app.clipboard

import android.net.Uri
import timber.log.Timber
import clipdata.ClipItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

internal class CopyMediaClipCoroutine(
    private val storage: ClipboardHistory,
    private val item: ClipItem,
    private val destination: File,
    private val savedClip: ClipItem
) {

    suspend fun copy(coroutineScope: CoroutineScope) {
        // buffer containing chunks loaded from the source file
        val buffer = ByteArray(8192)
        var input: InputStream? = null
        var output: OutputStream? = null
        try {
            Timber.d("Copying media clip")
            // The result of mkdir is ignored, so an existing directory is not an error.
            File(storage.context.filesDir, "clipboard_media").mkdir()
            val uri = Uri.parse(item.uri)
            // A null stream becomes an IOException so it takes the same cleanup path as a failed
            // read.
            input = storage.context.contentResolver.openInputStream(uri) ?: throw IOException()
            output = FileOutputStream(destination)
            var currentRead = input.read(buffer)
            var bytesCopied = 0L
            // check whether the coroutine is still active
            while (currentRead >= 0 && coroutineScope.isActive) {
                output.write(buffer, 0, currentRead)
                // The limit 10 shl 20 is 10,485,760 bytes and is checked after each write.
                bytesCopied += currentRead
                // clips of 10 MiB or more are rejected
                if (bytesCopied >= 10 shl 20) throw IOException()
                currentRead = input.read(buffer)
            }
            // check whether the input file is empty
            if (bytesCopied == 0L) throw IOException()
            withContext(Dispatchers.Main) {
                // The callback is removed as it fires, so it is answered at most once.
                if (storage.pendingSaves.containsKey(destination.absolutePath)) {
                    storage.pendingSaves.remove(destination.absolutePath)
                        ?.accept(savedClip)
                }
            }
        } catch (e: Exception) {
            // The partial file is deleted before the waiting callback is told the copy failed.
            destination.delete()
            withContext(Dispatchers.Main) {
                storage.pendingSaves.remove(destination.absolutePath)
                    ?.accept(null)
            }
        } finally {
            // Each close has its own try, so a failing input close does not skip closing the
            // output.
            try {
                input?.close()
            } catch (ignored: Throwable) {
            }
            try {
                output?.close()
            } catch (ignored: Throwable) {
            }
        }
    }
}
