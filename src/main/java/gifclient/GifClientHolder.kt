package gifclient

import alnemex.GifActions
import com.ixtebex.gifs.gifex.source.klipy.KlipyGifClient

/** The process-wide GIF server client; Java callers take it through [gifActions]. */
object GifClientHolder {
    @JvmField
    val client = KlipyGifClient()

    @JvmField
    val gifActions: Lazy<GifActions> = lazyOf(client)
}
