/*
 * Starts one concurrent download per sticker id and folds the outcomes into an ImportResult,
 * counting each id whose download returned null as failed.
 */
package com.ixtebex.stickers.types.importedstickers

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class DownloadStickersCoroutine(
    private val activity: ImportStickerActivity,
    private val ids: Set<String>
) {
    /**
     * Runs the downloading coroutine.
     *
     * @return The import result.
     */
    suspend fun run(): ImportStickerActivity.ImportResult {
        // The scope returns only after every child finishes, so awaitAll merely collects results;
        // for example, three ids with one null result give failedCount 1.
        val deferredResults = coroutineScope {
            ids.map { id ->
                async { DownloadStickerCoroutine(activity, id).run() }
            }
        }
        val downloadedFiles = deferredResults.awaitAll().filterNotNull()
        val failedCount = ids.size - downloadedFiles.size
        return ImportStickerActivity.ImportResult(ArrayList(downloadedFiles), failedCount)
    }
}
