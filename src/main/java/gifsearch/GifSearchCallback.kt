package gifsearch

import app.common2.CopyCallback
import app.network.NetworkException
import com.ixtebex.gifs.gifex.source.klipy.model.KlipyResponse
import gif.model.GifRequest
import gif.model.ImageObject

/**
 * Turns the GIF server's answer to [request] into one [SearchResult] for [target]: the GIFs found
 * (SuccessResult) or FailureResult for a refused or failed request. Called on the main thread.
 */
class GifSearchCallback(
    @JvmField val target: CopyCallback<Any?>,
    @JvmField val request: GifRequest,
) {
    fun onResponse(response: KlipyResponse) {
        if (!response.result) {
            target.accept(SearchResult.FailureResult)
            return
        }
        val images = response.items().mapNotNull { toImageObject(it) }
        target.accept(SearchResult.SuccessResult(request, images))
    }

    fun onFailure(exception: NetworkException) {
        target.accept(SearchResult.FailureResult)
    }

    /**
     * The sent url is the largest gif rendition, the preview url the small one (else xs, else md);
     * the preview's size gives the width and height. Items without a gif are skipped.
     */
    private fun toImageObject(item: KlipyResponse.Item): ImageObject? {
        val sizes = item.file ?: return null
        val largestFirst = listOf(sizes.hd, sizes.md, sizes.sm, sizes.xs).mapNotNull { it?.gif }
            .filter { !it.url.isNullOrEmpty() }
        val full = largestFirst.firstOrNull() ?: return null
        val preview = listOfNotNull(sizes.sm?.gif, sizes.xs?.gif, sizes.md?.gif)
            .firstOrNull { !it.url.isNullOrEmpty() } ?: full
        // The slug names the GIF in the server's share report (KlipyGifClient.sendGif).
        val id = item.slug ?: item.id ?: full.url
        return ImageObject(preview.width, preview.height, full.url, preview.url, id, request.keyword)
    }
}
