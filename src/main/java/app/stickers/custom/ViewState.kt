package app.stickers.custom

import stickerdata.Sticker

/** State of the custom sticker page, published by [CustomStickerViewModel]. */
sealed class ViewState {
  /** Before a load has read the sticker folders; the page has no stickers to show yet. */
  object LoadingState : ViewState()

  /** The user's text and photo stickers read from disk, newest first. */
  data class LoadedState(val stickers: List<Sticker>) : ViewState()
}
