package whatsapp.status

import analytics.AnalyticsLogger
import com.clusterdev.hindikeyboard.R
import app.eventname.AnalyticsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.StatusEntry
import app.whatsappstatus.SaveStatusCoroutine
import app.toast.KeyboardToast

/**
 * Suspending helper logic for downloading `Whatsapp Status` content. It is the body of the
 * coroutine launched for one download; listener is told of each status that was saved.
 */
class DownloadStatusSuspend(
  private val controller: WhatsAppStatusController,
  private val status: StatusEntry,
  private val listener: (StatusEntry) -> Unit,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val isSaved =
      withContext(
        Dispatchers.IO,
        SaveStatusCoroutine(controller.saver, status, null) as suspend CoroutineScope.() -> Boolean,
      )
    // The entry leaves pendingDownloads whether the save succeeded or not, so a failed status can
    // be downloaded again.
    controller.pendingDownloads.remove(status)

    if (isSaved) {
      controller.savedStatuses.add(status)
      listener(status)
      AnalyticsLogger.logEvent(AnalyticsEvent.WH_STATUS_SAVED)
    } else {
      // A failure closes the panel only when the failed status is the one on screen; other
      // failures show just the toast.
      if (status == controller.currentStatus) {
        controller.dismiss()
      }
      KeyboardToast.showResource(R.string.whatsapp_status_save_failed)
    }
  }
}
