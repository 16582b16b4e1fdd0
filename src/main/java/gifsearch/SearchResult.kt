package gifsearch

import gif.model.GifRequest
import gif.model.ImageObject

/**
 * Outcome of one GIF search: still loading, failed (no network or a bad response), or the GIFs
 * found for [SuccessResult.request].
 */
sealed class SearchResult {
    object LoadingResult : SearchResult()

    object FailureResult : SearchResult()

    /**
     * The GIFs found, in result order: [results] as full image objects and [urls] as their
     * preview urls, for views that only need the urls.
     */
    class SuccessResult(
        @JvmField val request: GifRequest,
        @JvmField val results: List<ImageObject>,
    ) : SearchResult() {
        @JvmField
        val urls: List<String> = results.map { it.lowResUrl ?: it.url }
    }
}
