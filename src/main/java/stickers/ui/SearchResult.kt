package stickers.ui

import stickerdata.Sticker

/**
 * Outcome of one network sticker request made by [StickerSearchRepository].
 */
sealed class SearchResult {
    /** The server answered with no stickers. */
    object EmptyResult : SearchResult()

    /** The request failed: no config, a bad URL, a network error or an unreadable answer. */
    object ErrorResult : SearchResult()

    /** The stickers found, with the request id the server gave them (sent with impressions). */
    class ResultsList(val items: List<Sticker>, val requestId: String?) : SearchResult()
}
