/*
 * Drives the emoji font download banner: one state value plus an optional progress snapshot is
 * rendered by updateView onto the attached view, and nothing is drawn while no view is attached. A
 * click resets to the downloading state, cancels any earlier job and starts
 * EmojiSupport.downloadFont on the IO dispatcher. Its progress, success and failure callbacks each
 * overwrite state and progress and then re-render. On success it also hides the banner after two
 * seconds, marks a pending font update and refreshes an emoji screen that is already inflated.
 */
package emoji.download

import android.view.View
import analytics.AnalyticsLogger
import app.common2.MainThreadUtils
import app.emoji.fontdownload.EmojiSupport
import app.eventname.AnalyticsEvent
import app.events.KeyboardService
import com.clusterdev.hindikeyboard.R
import com.ixtebex.emoji.fontdownload.ui.EmojiFontDownloadView
import com.ixtebex.emoji.page.viewpager.EmojiScreen
import emoji.download.EmojiFontDownloadStatus.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EmojiFontDownloadViewModel(val keyboard: KeyboardService) {
    @JvmField
    var view: EmojiFontDownloadView? = null
    @JvmField
    var progress: FontDownloadProgress? = null
    @JvmField
    var state = EmojiFontDownloadStatus.NONE
    @JvmField
    var downloadJob: Job? = null

    fun updateView() {
        // Copies state and progress into locals once, so the whole render uses one consistent pair
        // even if a callback replaces the fields partway through.
        val status = state
        val progress = progress
        view?.run {
            when (status) {
                NONE -> {
                    hideDownloadViewItems()
                }

                DOWNLOADING_STATUS_VIEW -> {
                    setVisibility(View.VISIBLE)
                    showDownloadProgress()
                    hideDownloadError()
                    hideDownloadSuccessMessage()
                    hideDownloadView()

                    // Resets the bar to 0 with the generic downloading text first; the lines below
                    // then overwrite both.
                    downloadProgressBar.run {
                        visibility = View.VISIBLE
                        this.progress = 0
                        downloadProgressText.text =
                            resources.getString(R.string.downloading)
                    }

                    // In this state progress must not be null: the click handler and the progress
                    // callback both set it before rendering, and a null here throws.
                    val downloadProgress = progress!!.mProgressInPercent

                    // Show the completed state once the download reaches 100%.
                    if (downloadProgress == 100) {
                        downloadProgressBar.progress = 100
                        downloadProgressText.text = context.getString(R.string.download_completed)
                        return
                    }

                    // SHOW download progress if font file still downloading.
                    val downloadedMB = progress.mDownloadedInMB
                    val totalMB = progress.mTotalInMB
                    downloadProgressBar.progress = downloadProgress
                    // For example, 1.5 MB of 12 MB at 12 percent shows the bar at 12 with
                    // "Downloading (1.50 MB/12.00 MB)"; the format follows the default locale.
                    downloadProgressText.text =
                        "Downloading (${"%.2f".format(downloadedMB)} MB/${
                            "%.2f".format(
                                totalMB
                            )
                        } MB)"
                }

                DOWNLOAD_VIEW -> {
                    setVisibility(View.VISIBLE)
                    showDownloadView()
                    hideDownloadProgress()
                    hideDownloadError()
                    hideDownloadSuccessMessage()

                    downloadProgressBar.run {
                        downloadProgressBar.progress = 0
                        downloadProgressText.text =
                            resources.getString(R.string.downloading)
                    }
                }

                DOWNLOAD_ERROR_VIEW -> {
                    setVisibility(View.VISIBLE)
                    showDownloadError()
                    hideDownloadView()
                    hideDownloadProgress()
                    hideDownloadSuccessMessage()
                }

                DOWNLOAD_SUCCESS_VIEW -> {
                    setVisibility(View.VISIBLE)
                    showDownloadSuccessMessage()
                    hideDownloadView()
                    hideDownloadProgress()
                    hideDownloadError()
                }
            }
        }
    }

    fun onDownloadEmojiFontClicked() {
        state = DOWNLOADING_STATUS_VIEW
        progress = FontDownloadProgress.INITIAL
        updateView()
        // Only the newest job is kept in downloadJob; whether an older download really stops
        // depends on downloadFont honouring coroutine cancellation.
        downloadJob?.cancel()
        downloadJob = null
        downloadJob = CoroutineScope(Dispatchers.IO).launch {
            EmojiSupport.downloadFont(
                // Progress Listener
                { percentage: Int, downloadedInMB: Float, totalInMB: Float ->
                    state = DOWNLOADING_STATUS_VIEW
                    progress = FontDownloadProgress(
                        downloadedInMB, totalInMB, percentage
                    )
                    updateView()
                },

                // SuccessListener
                {
                    AnalyticsLogger.logEvent(AnalyticsEvent.EMOJI_FONT_DOWNLOAD_SUCCESS)
                    state = DOWNLOAD_SUCCESS_VIEW
                    progress = null
                    updateView()
                    // Hides the banner items on the view directly without changing state, so state
                    // stays DOWNLOAD_SUCCESS_VIEW and a later updateView shows the success message
                    // again.
                    MainThreadUtils.mainHandler.postDelayed({
                        view?.hideDownloadViewItems()
                    }, 2_000L)
                    // A page built before the font existed rebuilds when it is next shown.
                    FontDownloadState.INSTANCE.setPendingUpdate(true)
                    val mainKeyboard =
                        keyboard.mKeyboardSwitcher.mediaController
                    mainKeyboard.apply {
                        // Refresh the emoji screen if it has already been inflated.
                        if (stickerView?.findInflatedView(View::class.java) != null) {
                            keyboardBinding.emojiScreenView.findInflatedView(EmojiScreen::class.java)
                                ?.let { page ->
                                    page.refreshPages()
                                }
                        }
                    }
                }, {
                    // Failure clears progress; a new click sets it again before the downloading
                    // branch dereferences it.
                    state = DOWNLOAD_ERROR_VIEW
                    progress = null
                    updateView()
                })
        }
    }
}
