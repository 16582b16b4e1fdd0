/*
 * Loads a custom sticker page by reading image stickers and text stickers in parallel on the IO
 * dispatcher. The two lists are merged, sorted by descending sort key and stored in items as
 * LoadedState, and the page view is then updated on the main thread. Each load first resets items
 * to LoadingState and cancels the previous job, and onDetach cancels the running job.
 */
package app.stickers.custom

import android.content.Context
import app.common2.MainThreadUtils
import app.events.KeyboardService
import com.ixtebex.stickers.common.StickerPanelController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import sticker.ui.StickerPageController
import sticker.ui.StickerPageView
import stickers.config.TabModel
import stickers.config.TabModel.PreloadedTab
import stickerdata.Sticker
import customstickers.CustomSticker
import stickers.text.directory
import timber.log.Timber

/** View model that handles backend logic for [CustomStickerPageView] */
class CustomStickerViewModel(
  private val category: PreloadedTab,
  private val panelController: StickerPanelController,
  private val keyboard: KeyboardService,
) : StickerPageController<ViewState>(ViewState.LoadingState) {

  /**
   * The load in flight; each call to load replaces it.
   */
  private var refreshJob: Job? = null

  override fun load() {
    Timber.d("Refreshed")
    items = ViewState.LoadingState
    val v = pageView
    if (v != null) {
      v.onUpdate(ViewState.LoadingState)
    }
    // Cancelling the earlier load keeps a slower, older result from overwriting newer items.
    refreshJob?.cancel(null)
    refreshJob = CoroutineScope(Dispatchers.IO).launch {
      // Both sticker sources are read in parallel.
      val (text, custom) = coroutineScope {
        val customStickersDiffered = async { loadCustomStickers() }
        val textStickersDiffered = async { loadTextStickers() }
        // Text is placed first to match the (text, custom) destructuring, even though the two
        // tasks start in the opposite order.
        Pair(textStickersDiffered.await(), customStickersDiffered.await())
      }
      val stickers = text + custom
      // items is assigned on the IO thread, before the post below reads it.
      items = ViewState.LoadedState(stickers.sortedWith(NewestFirstComparator))

      // Back on the main thread to refresh the page.
      MainThreadUtils.mainHandler.post {
        val p = pageView
        if (p != null) {
          p.onUpdate(items)
        }
      }
    }
  }

  override fun onDetach() {
    refreshJob?.cancel(null)
  }

  override fun getCategory(): TabModel = category

  override fun getStickers(s: String): List<Sticker> {
    val state = items
    // Until a load finishes, items is LoadingState and no stickers are returned.
    return if (state is ViewState.LoadedState) state.stickers else emptyList()
  }

  override fun getStore(): StickerPanelController = panelController

  override fun createPageView(context: Context, spanCount: Int): StickerPageView {
    return CustomStickerPageView(this, spanCount, context)
  }

  /** Orders stickers by descending sort key. */
  private object NewestFirstComparator : Comparator<Sticker> {
    override fun compare(lhs: Sticker, rhs: Sticker): Int {
      // Arguments are swapped to reverse the order, so keys 5 and 9 sort as 9 then 5.
      return compareValues(rhs.sortKey(), lhs.sortKey())
    }
  }

  private fun loadCustomStickers(): List<Sticker> {
    return listFiles(keyboard).map {
      val path = it.absolutePath
      val date = it.lastModified()
      // Alpha, width and height come from the file itself, while the creation date is the file's
      // last-modified time.
      val (hasAlpha, width, height) = ImageSticker.Info.read(path)
      ImageSticker(
        path,
        category = "custom",
        dateCreated = date,
        hasAlpha = hasAlpha,
        width = width,
        height = height,
      )
    }
  }

  private fun loadTextStickers(): List<CustomSticker> {
    // Directories are skipped, and a null result from listFiles becomes an empty list.
    val files = directory(keyboard).listFiles()?.filterNot { it.isDirectory }.orEmpty()
    return files.map {
      val name = it.name
      // The text before the first dot is parsed as the id, so "1700.txt" gives 1700; a non-numeric
      // prefix throws NumberFormatException, and the load ends without reaching LoadedState.
      val id = name.split(".").first().toLong()
      CustomSticker(it, false, id, false)
    }
  }
}
