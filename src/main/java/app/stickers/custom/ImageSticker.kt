package app.stickers.custom

import android.graphics.BitmapFactory
import com.ixtebex.media.senders.MediaSender
import media.stickers.BaseStickerSender
import media.stickers.StickerDownloadSender
import stickerdata.Sticker

/**
 * A photo sticker the user made or imported, stored as an image file at [path], with the size and
 * transparency read from that image.
 */
class ImageSticker(
  private val path: String,
  private val category: String,
  /** Last-modified time of the file, in milliseconds. */
  val dateCreated: Long,
  val hasAlpha: Boolean,
  val width: Int,
  val height: Int,
  private val isRecent: Boolean = false,
  private val isFavourite: Boolean = false,
) : Sticker() {

  /** Transparency and size of an image file; all false and 0 when it cannot be decoded. */
  data class Info(val hasAlpha: Boolean, val width: Int, val height: Int) {
    companion object {
      /** Reads the size from the file's header, and the transparency from a small decoded copy. */
      @JvmStatic
      fun read(path: String): Info {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        val width = bounds.outWidth
        val height = bounds.outHeight
        if (width <= 0 || height <= 0) {
          return Info(false, 0, 0)
        }
        // A copy about 64 pixels wide is enough to tell whether the image keeps an alpha channel.
        var sample = 1
        while (width / (sample * 2) >= 64) sample *= 2
        val small = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
        val hasAlpha = small?.hasAlpha() ?: false
        small?.recycle()
        return Info(hasAlpha, width, height)
      }
    }
  }

  override fun getPath(): String = path

  override fun getCategory(): String = category

  override fun isRecent(): Boolean = isRecent

  override fun isFavourite(): Boolean = isFavourite

  /** The file is copied into the temporary sticker folder and sent from there. */
  override fun createSender(config: MediaSender.Config): BaseStickerSender<out Sticker> =
    StickerDownloadSender(this, config, "temp_sticker")

  /** Newest first by the file's time. */
  override fun sortKey(): Long = dateCreated
}
