package com.ixtebex.stickers.types.importedstickers

import java.io.File

/**
 * A [DownloadStickerCoroutine] instance holds the data needed to download a sticker.
 *
 * @param activity The [ImportStickerActivity].
 * @param id The id of the sticker.
 * @constructor Creates a fresh instance holding the data needed.
 */
class DownloadStickerCoroutine(
    private val activity: ImportStickerActivity,
    private val id: String
) {
    /**
     * Runs the downloading coroutine.
     *
     * @return The downloaded sticker file.
     */
    suspend fun run(): File? {
        return ImportStickerActivity.downloadSticker(activity, id)
    }
}
